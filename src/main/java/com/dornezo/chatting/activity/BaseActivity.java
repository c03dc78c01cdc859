/*
 * Sets mActivity and mContext to the activity itself right after super.onCreate; both are null
 * until then, so a subclass can use them once its own super.onCreate call has returned.
 */
package com.dornezo.chatting.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen: keeps the screen as mActivity and mContext for its subclasses.
 */
public class BaseActivity extends AppCompatActivity {

    protected Activity mActivity;

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
    }

    public Activity getMActivity() {
        return mActivity;
    }

    public Context getMContext() {
        return mContext;
    }
}
