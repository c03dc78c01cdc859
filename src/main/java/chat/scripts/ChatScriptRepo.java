/*
 * Builds a fixed, in-memory set of scripted chat dialogues and serves them from one shared
 * instance. getInstance creates the repository lazily, and its constructor runs loadScripts, so
 * all scripts are built before any caller can reach getScripts. Each builder creates a ChatBean,
 * gives it a title, and fills two parallel lists: asks holds the other side's lines, and answers
 * holds the pair of ObjAns options offered after the ask at the same index. An Ask built with a
 * second text carries a line that, by its wording, answers the option flagged false in the round
 * just before.
 */
package chat.scripts;

import android.content.Context;

import com.dornezo.chatting.bean.Answer;
import com.dornezo.chatting.bean.Ask;
import com.dornezo.chatting.bean.ChatBean;
import com.dornezo.chatting.bean.ObjAns;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天剧本数据仓库 - 单例
 * 提供内置的聊天剧本数据
 */
public class ChatScriptRepo {

    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully built
     * object; without it, another thread could see a non-null reference before loadScripts had
     * filled the list.
     */
    private static volatile ChatScriptRepo instance;

    /**
     * Filled only once, by loadScripts during construction; getScripts hands out this same list
     * object rather than a copy.
     */
    private List<ChatBean> scripts = new ArrayList<>();

    /**
     * Private so that getInstance is the only way to obtain a repository; since construction
     * happens once, the eleven builders also run once.
     */
    private ChatScriptRepo() {
        loadScripts();
    }

    /**
     * The outer null check lets calls after creation skip the lock. The inner check stops two
     * threads that both passed the outer check from each building a repository and overwriting the
     * other's instance.
     */
    public static ChatScriptRepo getInstance(Context context) {
        if (instance == null) {
            synchronized (ChatScriptRepo.class) {
                if (instance == null) {
                    instance = new ChatScriptRepo();
                }
            }
        }
        // Every call after the first returns the same object, so all callers share one scripts
        // list.
        return instance;
    }

    /**
     * 加载聊天剧本
     */
    private void loadScripts() {
        // 硬编码的聊天剧本数据

        // 1. 自证清白
        // Scripts are added in display order, so script 1 is at index 0 and script 11 is at index
        // 10 of getScripts(). Reordering these calls changes those indexes.
        scripts.add(buildInnocenceScript());

        // 2. 三次求生
        scripts.add(buildThreeBeggingsScript());

        // 3. 质问女友
        scripts.add(buildInterrogateGirlfriendScript());

        // 4. 哄她睡觉
        scripts.add(buildSoothSleepScript());

        // 5. 约她出来
        scripts.add(buildInviteOutScript());

        // 6. 认真相亲
        scripts.add(buildSeriousBlindDateScript());

        // 7. 让她订餐
        scripts.add(buildMakeHerOrderScript());

        // 8. 智斗骗子
        scripts.add(buildOutwitScammerScript());

        // 9. 怒怼渣男
        scripts.add(buildRebukeCreepScript());

        // 10. 解除嫌疑
        scripts.add(buildDispelSuspicionScript());

        // 11. 识破对方
        scripts.add(buildExposeLiarScript());
    }

    // ========== 剧本 1: 自证清白 ==========
    private ChatBean buildInnocenceScript() {
        // Each builder follows the same steps: create the bean, set the title, grow asks and
        // answers side by side, and attach both lists at the end.
        ChatBean script = new ChatBean();
        script.setMainTitle("自证清白");

        List<Ask> asks = new ArrayList<>();
        // The opening ask comes before any choice, so asks stays one ahead of answers. With four
        // rounds, this script ends with five asks and four answers, and the final ask is a closing
        // line with no options after it.
        asks.add(new Ask("小姐姐"));

        // answers.get(i) holds the two options shown after asks.get(i). Adding an ask without its
        // matching answer, or the other way round, shifts every later pairing.
        List<Answer> answers = new ArrayList<>();
        // 第一轮
        answers.add(new Answer(
            new ObjAns("怎么了", true),
            new ObjAns("什么事", true)
        ));

        // Every option in this script is flagged true, so either choice moves the dialogue on.
        asks.add(new Ask("咱们以后别一起玩游戏了，女朋友已经开始怀疑我了"));
        // 第二轮
        answers.add(new Answer(
            new ObjAns("大哥，你是谁呀？", true),
            new ObjAns("你翻翻记录，咱们联系过吗", true)
        ));

        asks.add(new Ask("那就好，看来你们没关系，我是她的女朋友，我要去试探别人啦"));
        // 第三轮
        answers.add(new Answer(
            new ObjAns("...", true),
            new ObjAns("???", true)
        ));

        asks.add(new Ask("我是Jackson，刚刚女朋友拿我手机试探拿，还好你聪明，没说漏嘴", ""));
        // 第四轮
        answers.add(new Answer(
            new ObjAns("难道你觉得我和你很熟悉吗？", true),
            new ObjAns("别自做多情了，我和你很熟吗？", true)
        ));

        asks.add(new Ask("其他我还是她女朋友，你现在安全啦"));

        script.setAnswers(answers);
        script.setAsks(asks);
        return script;
    }

    // ========== 剧本 2: 三次求生 ==========
    private ChatBean buildThreeBeggingsScript() {
        ChatBean script = new ChatBean();
        script.setMainTitle("三次求生");

        List<Ask> asks = new ArrayList<>();
        asks.add(new Ask("老公，我再问你几个问题呀"));

        List<Answer> answers = new ArrayList<>();
        // 第一轮
        answers.add(new Answer(
            new ObjAns("你问", true),
            new ObjAns("怎么又问？", true)
        ));

        // This is the first script with options flagged false, such as "我不想看" in this round.
        asks.add(new Ask("讨厌·我剪了短发，你看看好不好看？"));
        // 第二轮
        answers.add(new Answer(
            new ObjAns("让我看看", true),
            new ObjAns("我不想看", false)
        ));

        // The second text repeats the first, so this line reads the same whichever option was
        // picked in round two.
        asks.add(new Ask("昨晚我刷淘宝，无意间看到了一件很适合你的衣服", "昨晚我刷淘宝，无意间看到了一件很适合你的衣服"));
        // 第三轮
        answers.add(new Answer(
            new ObjAns("哇！那你快给我买啊", false),
            new ObjAns("老婆，你原本想看的是什么？链接发我", true)
        ));

        // Worked example: picking the false option "哇！那你快给我买啊" in round three is answered by this
        // ask's second text, which complains that the original item was never asked about.
        asks.add(new Ask("嘻嘻·女同事跟你喝酒，她喝多了，你会怎么做", "你都不问问我原本要看的是什么"));
        // 第四轮
        answers.add(new Answer(
            new ObjAns("我会给她朋友打电话，让她朋友接她", false),
            new ObjAns("我不会和女同事喝酒的", true)
        ));

        // The second text replies to the false option of round four, which was drinking with the
        // coworker.
        asks.add(new Ask("老公你真好", "你居然敢和女同事去喝酒"));

        script.setAnswers(answers);
        script.setAsks(asks);
        return script;
    }

    // ========== 剧本 3: 质问女友 ==========
    private ChatBean buildInterrogateGirlfriendScript() {
        ChatBean script = new ChatBean();
        script.setMainTitle("质问女友");

        List<Ask> asks = new ArrayList<>();
        // Here both lists are declared up front and each round adds its ask and then its answer,
        // which keeps the same index pairing as the first two scripts.
        List<Answer> answers = new ArrayList<>();

        // 第一轮
        asks.add(new Ask("亲爱的，你又在玩游戏吗？"));
        answers.add(new Answer(
            new ObjAns("我在复习", true),
            new ObjAns("要你管", true)
        ));

        // 第二轮
        asks.add(new Ask("哎呀·上次是我不好，我给你看我最新的自拍，怎么样？"));
        answers.add(new Answer(
            new ObjAns("让我看看", true),
            new ObjAns("我没空看", true)
        ));

        // 第三轮
        asks.add(new Ask("你好像不太开心？怎么了呀？"));
        answers.add(new Answer(
            new ObjAns("昨天四楼走廊处那男的是谁？你还和他有说有笑的！", true),
            new ObjAns("昨天和你有说有笑的男的是谁？", true)
        ));

        // 第四轮
        asks.add(new Ask("那是我们班班长啊，走廊里遇到了就打个招呼而已嘛"));
        answers.add(new Answer(
            new ObjAns("打个招呼挥挥手不行吗？为什么还要聊天？", true),
            new ObjAns("你和他整整聊了15.36秒，这是打个招呼？", true)
        ));

        // 第五轮
        asks.add(new Ask("亲爱的，你干嘛呀？"));
        answers.add(new Answer(
            new ObjAns("是你要干嘛吧？你是不是觉得他比我帅，你就喜欢他了", true),
            new ObjAns("现在是我在问你，你还想反问我？", true)
        ));

        // Five rounds give six asks. Only this closing ask uses the two-text form, with both texts
        // identical.
        asks.add(new Ask("你是个大笨蛋，我不和你说啦", "你是个大笨蛋，我不和你说啦"));

        script.setAnswers(answers);
        script.setAsks(asks);
        return script;
    }

    // ========== 剧本 4: 哄她睡觉 ==========
    private ChatBean buildSoothSleepScript() {
        ChatBean script = new ChatBean();
        script.setMainTitle("哄她睡觉");

        List<Ask> asks = new ArrayList<>();
        List<Answer> answers = new ArrayList<>();

        // 第一轮
        asks.add(new Ask("心好累啊"));
        answers.add(new Answer(
            new ObjAns("怎么了？", true),
            new ObjAns("发生什么事了？", true)
        ));

        // 第二轮
        asks.add(new Ask("你猜猜看"));
        answers.add(new Answer(
            new ObjAns("让我看看", true),
            new ObjAns("我不想猜", false)
        ));

        // 第三轮
        asks.add(new Ask("我给时尚杂志投稿，但是被退回了", "算了，互删吧"));
        answers.add(new Answer(
            new ObjAns("没事的，千里马总有遇到伯乐的那一天", true),
            new ObjAns("你跟时尚根本不沾边，别做白日大梦了", false)
        ));

        // 第四轮
        asks.add(new Ask("希望如此吧····但是现在身心俱疲，怎么办呀？", "算了，互删吧"));
        answers.add(new Answer(
            new ObjAns("先什么都别想了，放空自己，好好睡一觉吧", true),
            new ObjAns("你怎么这么矫情？就你事儿多是不是？", false)
        ));

        asks.add(new Ask("好，我听你的", "算了，互删吧"));

        script.setAnswers(answers);
        script.setAsks(asks);
        return script;
    }

    // ========== 剧本 5: 约她出来 ==========
    private ChatBean buildInviteOutScript() {
        ChatBean script = new ChatBean();
        script.setMainTitle("约她出来");

        List<Ask> asks = new ArrayList<>();
        List<Answer> answers = new ArrayList<>();

        // 第一轮
        asks.add(new Ask("我的男闺蜜～你在干什么呢？"));
        answers.add(new Answer(
            new ObjAns("在上班", true),
            new ObjAns("在上班，你有什么事？", true)
        ));

        // 第二轮
        asks.add(new Ask("你看我打扮成这样能不能约到男人？"));
        answers.add(new Answer(
            new ObjAns("让我看看", true),
            new ObjAns("我不想看", false)
        ));

        // 第三轮
        asks.add(new Ask("话说周六你怎么还要上班？", "什么嘛，不看拉倒！"));
        answers.add(new Answer(
            new ObjAns("自力更生，不然你养我？", false),
            new ObjAns("为了生计呗，哪像你衣食无忧啊", true)
        ));

        // 第四轮
        asks.add(new Ask("家家都有难念的经。下班以后你打算做什么？", "有手有脚的大男人还吃软饭？"));
        answers.add(new Answer(
            new ObjAns("当然是回家了，劳累了一天，只想回家好好休息", false),
            new ObjAns("想去海边散散心，你要不要一起？", true)
        ));

        // This closing ask's second text answers the false option of round four, which was going
        // home to rest.
        asks.add(new Ask("可以啊，我也好久没去看过海了", "哦，那你回家吧？"));

        script.setAnswers(answers);
        script.setAsks(asks);
        return script;
    }

    // ========== 剧本 6: 认真相亲 ==========
    private ChatBean buildSeriousBlindDateScript() {
        ChatBean script = new ChatBean();
        script.setMainTitle("认真相亲");

        List<Ask> asks = new ArrayList<>();
        List<Answer> answers = new ArrayList<>();

        // 第一轮
        asks.add(new Ask("你好，我是王阿姨介绍的小丽"));
        answers.add(new Answer(
            new ObjAns("你好", true),
            new ObjAns("你好，我是阿文", true)
        ));

        // 第二轮
        asks.add(new Ask("这是我的照片"));
        answers.add(new Answer(
            new ObjAns("让我看看", true),
            new ObjAns("我不想看", false)
        ));

        // 第三轮
        asks.add(new Ask("那咱们先互相认识一下？", "你这是什么态度！"));
        answers.add(new Answer(
            new ObjAns("别这么麻烦了，直接做我女朋友吧", false),
            new ObjAns("好的，我叫阿文，爱好是读书和茶艺，想要找一个知书达理的女朋友", true)
        ));

        // 第四轮
        asks.add(new Ask("我也很喜欢读书，你喜欢读什么类型的书？", "算了·····您还是去找别人吧"));
        answers.add(new Answer(
            new ObjAns("当然是网络小说了！爽文读起来多过瘾啊！", false),
            new ObjAns("世界名著、名人传记、经典文学等等，我都很感兴趣", true)
        ));

        // The second text answers the false reading choice of round four, which was web novels.
        asks.add(new Ask("那你的知识面一定很广！我先去忙了，咱们回头聊呀～", "嗯······那咱们可能不太合适，抱歉"));

        script.setAnswers(answers);
        script.setAsks(asks);
        return script;
    }

    // ========== 剧本 7: 让她订餐 ==========
    private ChatBean buildMakeHerOrderScript() {
        ChatBean script = new ChatBean();
        script.setMainTitle("让她订餐");

        List<Ask> asks = new ArrayList<>();
        List<Answer> answers = new ArrayList<>();

        // 第一轮
        asks.add(new Ask("你好，我是凌寒，凌寒独自开的凌寒"));
        answers.add(new Answer(
            new ObjAns("你好", true),
            new ObjAns("你好，我是盒饭哥", true)
        ));

        // 第二轮
        asks.add(new Ask("这是我的照片"));
        answers.add(new Answer(
            new ObjAns("让我看看", true),
            new ObjAns("我不想看", true)
        ));

        // 第三轮
        asks.add(new Ask("我心情不好，随便加的网友，看来咱们很有缘"));
        answers.add(new Answer(
            new ObjAns("有缘千里来相会，点份外卖怎么样？我的盒饭特别好吃", true),
            new ObjAns("这么有缘，不如点份外卖吧？我的盒饭特别好吃", true)
        ));

        // 第四轮
        asks.add(new Ask("不了吧，我和我爸吵架了，没心情吃饭呢"));
        answers.add(new Answer(
            new ObjAns("饿着肚子怎么行，点份外卖吧", true),
            new ObjAns("那你给叔叔点份外卖吧，缓和父女关系", true)
        ));

        // 第五轮
        asks.add(new Ask("点不了了，我已经坐上了去爷爷家的火车。爷爷是种茶叶的，你喜欢喝茶吗"));
        // Round five holds the only false option in this script, so only the closing ask below
        // needs a second text.
        answers.add(new Answer(
            new ObjAns("喜欢啊，给我来点儿！", false),
            new ObjAns("泡茶饭最好吃了，给爷爷点份外卖怎么样？", true)
        ));

        // The second text follows up on the false option "喜欢啊，给我来点儿！" by quoting a price for the
        // tea.
        asks.add(new Ask("句句不离外卖，算你狠", "好的，爷爷手工炒制的茶叶，一两只要99元哦"));

        script.setAnswers(answers);
        script.setAsks(asks);
        return script;
    }

    // ========== 剧本 8: 智斗骗子 ==========
    private ChatBean buildOutwitScammerScript() {
        ChatBean script = new ChatBean();
        script.setMainTitle("智斗骗子");

        List<Ask> asks = new ArrayList<>();
        // This script has three asks and three answers, so its last ask is followed by a round of
        // options. In each of the other ten scripts, the asks outnumber the answers by one.
        List<Answer> answers = new ArrayList<>();

        // 第一轮
        asks.add(new Ask("您好，请问是钱先生吗？"));
        answers.add(new Answer(
            new ObjAns("是我", true),
            new ObjAns("有什么事？", true)
        ));

        // 第二轮
        asks.add(new Ask("我是xx银行客服，我们检测到您昨日在境外有一笔10万元的支出，请问是您本人操作的吗？"));
        answers.add(new Answer(
            new ObjAns("不是啊！怎么回事！", false),
            new ObjAns("是我操作的，我在澳大利亚买了只袋鼠", true)
        ));

        // 第三轮
        asks.add(new Ask("您······买袋鼠干什么？", "您的银行卡被冻结无法使用了，请你将余额转至我行安全账户，以免您再次受到财产损失"));
        answers.add(new Answer(
            new ObjAns("当然是买来吃了，袋鼠烤土豆贼好吃！", true),
            new ObjAns("除了吃还能干什么？你没吃过袋鼠肉？", true)
        ));

        script.setAnswers(answers);
        script.setAsks(asks);
        return script;
    }

    // ========== 剧本 9: 怒怼渣男 ==========
    private ChatBean buildRebukeCreepScript() {
        ChatBean script = new ChatBean();
        script.setMainTitle("怒怼渣男");

        List<Ask> asks = new ArrayList<>();
        List<Answer> answers = new ArrayList<>();

        // 第一轮
        asks.add(new Ask("您好，我是冷厉。虽然我姓冷，但我是十足的暖男"));
        answers.add(new Answer(
            new ObjAns("可是大家都在说你是渣男", true),
            new ObjAns("很多人都说你是渣男", true)
        ));

        // 第二轮
        asks.add(new Ask("怎么会呢？这是我的照片，你看我像渣男吗？"));
        answers.add(new Answer(
            new ObjAns("让我看看", true),
            new ObjAns("我不想看", true)
        ));

        // 第三轮
        asks.add(new Ask("言归正传，很高兴认识你"));
        answers.add(new Answer(
            new ObjAns("我也是～", false),
            new ObjAns("你高兴的太早了", true)
        ));

        // 第四轮
        asks.add(new Ask("菲菲你知道吗，你是我的心，你是我的肝，你是我生命的四分之三","看来你也相信我是暖男了吧？让我做你男朋友好好保护你"));
        // The flagged-true option comes first in this round and second in round three, so code
        // must not rely on option order to find the true one.
        answers.add(new Answer(
            new ObjAns("你是对马的驴，你是淮北的菊，你是我生命的累赘多余", true),
            new ObjAns("你是我的胃，你是我的肥，你是我生命的亲亲宝贝", false)
        ));

        // 第五轮
        asks.add(new Ask("你对我怎么这样啊？我前女友就不会这样", "看来你也相信我是暖男了吧？让我做你男朋友好好保护你"));
        answers.add(new Answer(
            new ObjAns("是我错了，你别生气", false),
            new ObjAns("你对我怎么这样啊？我前男友就不会这样", true)
        ));

        asks.add(new Ask("算······你······狠······", "看来你也相信我是暖男了吧？让我做你男朋友好好保护你"));

        script.setAnswers(answers);
        script.setAsks(asks);
        return script;
    }

    /**
     * Returns the field itself, so any change a caller makes to the list is seen by every later
     * caller of this shared instance.
     */
    public List<ChatBean> getScripts() {
        return scripts;
    }

    // ========== 剧本 10: 解除嫌疑 ==========
    private ChatBean buildDispelSuspicionScript() {
        // This builder appears after getScripts in the source, but loadScripts calls it tenth, so
        // the script lands at index 9.
        ChatBean script = new ChatBean();
        script.setMainTitle("解除嫌疑");

        List<Ask> asks = new ArrayList<>();
        List<Answer> answers = new ArrayList<>();

        // 第一轮
        asks.add(new Ask("教练～"));
        // All options in this script are flagged true, and every ask is built with a single text.
        answers.add(new Answer(
            new ObjAns("怎么了？", true),
            new ObjAns("什么事？", true)
        ));

        // 第二轮
        asks.add(new Ask("你看我今天好看不？"));
        answers.add(new Answer(
            new ObjAns("让我看看", true),
            new ObjAns("我不想看", true)
        ));

        // 第三轮
        asks.add(new Ask("教练······有件事儿我一直想和你说"));
        answers.add(new Answer(
            new ObjAns("你说吧", true),
            new ObjAns("好，你说", true)
        ));

        // 第四轮
        asks.add(new Ask("跟你学车这段日子我特别开心，我发现我喜欢上你了"));
        answers.add(new Answer(
            new ObjAns("别胡闹了，我大你20多岁呢！昨儿接你那个小伙子就不错", true),
            new ObjAns("我可是有家室的人，我们不可能在一起的！昨天接你的小伙子就很合适", true)
        ));

        // 第五轮
        asks.add(new Ask("其实我是她男朋友，我看她学车经常很晚回去，所以才想要试探你一下"));
        answers.add(new Answer(
            new ObjAns("小伙子，对待感情要充满信任才行呀！", true),
            new ObjAns("我也是你这个年纪过来的，理解", true)
        ));

        asks.add(new Ask("谢啦～我妹妹最近也想学车，等我让她联系你"));

        script.setAnswers(answers);
        script.setAsks(asks);
        return script;
    }

    // ========== 剧本 11: 识破对方 ==========
    private ChatBean buildExposeLiarScript() {
        ChatBean script = new ChatBean();
        script.setMainTitle("识破对方");

        List<Ask> asks = new ArrayList<>();
        List<Answer> answers = new ArrayList<>();

        // 第一轮
        asks.add(new Ask("老师您好，您睡了没？"));
        // Like the previous script, every option here is flagged true and no ask carries a second
        // text, so the dialogue runs the same whichever option is picked.
        answers.add(new Answer(
            new ObjAns("家长您好，我马上就睡了，请问有什么事？", true),
            new ObjAns("您好，超级爸爸，我快睡了，有什么事吗？", true)
        ));

        // 第二轮
        asks.add(new Ask("老师您给超超布置了这么多作业，超超到现在还没做完，凭什么您要睡觉？"));
        answers.add(new Answer(
            new ObjAns("超超的家庭作业完成情况不尽人意，所以给他多布置了一些", true),
            new ObjAns("超超的作业写得很差，所以我罚了他", true)
        ));

        // 第三轮
        asks.add(new Ask("胡说，我明明很认真的把作业都写了"));
        answers.add(new Answer(
            new ObjAns("家长，是您在替他写作业？", true),
            new ObjAns("超超的作业不是他自己写的？", true)
        ));

        // 第四轮
        asks.add(new Ask("不是，我是说超超每晚都很认真地写作业，没有玩手机"));
        answers.add(new Answer(
            new ObjAns("另外，超超最近和班里的小红经常在一起，家长要注意防止孩子早恋", true),
            new ObjAns("还有，超超和班里的小红经常腻歪，要防止他早恋", true)
        ));

        // 第五轮
        asks.add(new Ask("我怎么会喜欢她！我接近她只是为了让她给我抄作业！"));
        answers.add(new Answer(
            new ObjAns("超超，反了你了！还敢冒充家长！", true),
            new ObjAns("超超！你胆子不小，还敢冒充家长", true)
        ));

        // This closing ask brings the total to six asks against five answers, which keeps the
        // usual one-extra ask pattern.
        asks.add(new Ask("老师我错了"));

        script.setAnswers(answers);
        script.setAsks(asks);
        return script;
    }
}
