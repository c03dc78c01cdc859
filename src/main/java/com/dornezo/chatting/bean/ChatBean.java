/*
 * Groups a main title with a list of Ask entries and a list of Answer entries. All three start as
 * null and are filled only through the setters, which store the given list objects as they are.
 */
package com.dornezo.chatting.bean;

import java.util.List;

public class ChatBean {
    private String mainTitle;
    private List<Ask> asks;
    private List<Answer> answers;

    public List<Answer> getAnswers() {
        return answers;
    }

    public List<Ask> getAsks() {
        return asks;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setAnswers(List<Answer> answers) {
        this.answers = answers;
    }

    public void setAsks(List<Ask> asks) {
        this.asks = asks;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }
}
