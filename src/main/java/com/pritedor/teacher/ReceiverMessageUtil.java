/*
 * Turns a tapped push notification into an on-screen destination. handleMessage stores the
 * caller's task mode in a static flag and marks the message read when it has a positive id. It
 * then dispatches on the message type to a handleMessageN method, which picks a screen from the
 * content type and fills the intent extras. Most handlers pass that intent through putIntent,
 * which reads the same flag to decide whether MainActivity is started beneath the target and
 * whether existing MainActivity instances are closed first. Types or content types with no branch
 * open nothing.
 */
package com.pritedor.teacher;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.pritedor.teacher.adapter.ClassDongtaiDetailActivity;
import com.pritedor.teacher.bean.JpushExtraBean;
import com.pritedor.teacher.bean.event.EventChangeClassNDataBean;
import com.pritedor.teacher.mvp.presenter.PushMessageDetailPresenter;
import com.pritedor.teacher.ui.CircleSuggestActivity;
import com.pritedor.teacher.ui.MainActivity;
import com.pritedor.teacher.ui.ReplyFeedBackActivity;
import com.pritedor.teacher.ui.WebViewContentActivity;
import com.pritedor.teacher.ui.banji.ClassHabitBangdanActivity;
import com.pritedor.teacher.ui.banji.HDDetailActivity;
import com.pritedor.teacher.ui.faxian.HabitKnowledgeActivity;
import com.pritedor.teacher.ui.faxian.HabitSpecialActivity;
import com.pritedor.teacher.ui.faxian.HabitVideoActivity;
import com.pritedor.teacher.ui.faxian.ShopDetailActivity;
import com.pritedor.teacher.ui.kaoqin.KaoqinMyTimeCardActivity;
import com.pritedor.teacher.ui.person.CircleNewsActivity;
import com.pritedor.teacher.ui.person.MyNewsActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Has only static members and keeps no per-call state except the task-mode flag.
 */
public class ReceiverMessageUtil {
    /**
     * Written only by handleMessage and read by putIntent and the content-type "1" branches of
     * handleMessage1 and handleMessage2. It is static, so a handler called directly, not through
     * handleMessage, sees whatever value the previous dispatch left.
     */
    private static boolean isOpenNewTask;

    // Puts MainActivity in front of the target when opening a new task or starting outside an activity
    private static Intent[] putIntent(Context context, Intent intent) {
        // This runs only when a new MainActivity is started, so existing MainActivity instances
        // are closed before the new stack is started.
        if (isOpenNewTask || !(context instanceof AppCompatActivity) || intent == null
                || MainActivity.class.getName().equals(intent.getComponent().getClassName())) {
            // The short-circuit order matters: getComponent() is reached only when intent is
            // non-null. For example, with an AppCompatActivity context, the flag false and a
            // ShopDetailActivity target, nothing is closed and the result is just that target.
            HabitApplication.closeAllMainActivity();
        }
        Intent intent1 = null;
        // In new-task mode MainActivity comes first and carries FLAG_ACTIVITY_NEW_TASK.
        // startActivities stacks the array in order, so the target ends up on top and Back returns
        // to MainActivity.
        if (isOpenNewTask) {
            intent1 = new Intent(context, MainActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent != null) {
                return new Intent[]{intent1, intent};
            }
            return new Intent[]{intent1};
        } else {
            // Android requires FLAG_ACTIVITY_NEW_TASK when starting from a non-activity context
            // such as a receiver or the application, so MainActivity is put first with that flag,
            // as in the new-task branch.
            if (!(context instanceof AppCompatActivity)) {
                intent1 = new Intent(context, MainActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent != null) {
                    return new Intent[]{intent1, intent};
                }
                return new Intent[]{intent1};
            } else {
                // An AppCompatActivity context starts only the target (MainActivity when there is
                // none), into its own task, without MainActivity in front.
                return new Intent[]{intent != null ? intent : new Intent(context, MainActivity.class)};
            }
        }

    }

    /**
     * Content type "1" opens MyNewsActivity only in new-task mode; otherwise it starts nothing.
     * Types "2" and "3" open WebViewContentActivity with the message content as data and differ
     * only in the integer "type" extra, 0 versus 1.
     */
    public static void handleMessage1(Context context, JpushExtraBean extraBean) {
        if ("1".equals(extraBean.getContentType())) {
            if (isOpenNewTask) {
                context.startActivities(putIntent(context, new Intent(context, MyNewsActivity.class)));
            }

        } else if ("2".equals(extraBean.getContentType())) {
            Intent intent = new Intent(context, WebViewContentActivity.class);
            intent.putExtra("type", 0);
            intent.putExtra("title", "系统通知");
            intent.putExtra("data", extraBean.getMessageContent());
            context.startActivities(putIntent(context, intent));
        } else if ("3".equals(extraBean.getContentType())) {
            Intent intent = new Intent(context, WebViewContentActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("title", "系统通知");
            intent.putExtra("data", extraBean.getMessageContent());
            context.startActivities(putIntent(context, intent));
        }
    }

    /**
     * Content types "4" and "5" have no branch and open nothing. Types "10" and "12" build
     * identical ShopDetailActivity intents.
     */
    public static void handleMessage2(Context context, JpushExtraBean extraBean) {
        if ("1".equals(extraBean.getContentType())) {
            if (isOpenNewTask) {
                context.startActivities(putIntent(context, new Intent(context, MyNewsActivity.class)));
            }

        } else if ("2".equals(extraBean.getContentType())) {
            Intent intent = new Intent(context, WebViewContentActivity.class);
            intent.putExtra("title", "今日推荐");
            intent.putExtra("type", 0);
            intent.putExtra("data", extraBean.getMessageContent());
            context.startActivities(putIntent(context, intent));
        } else if ("3".equals(extraBean.getContentType())) {
            Intent intent = new Intent(context, WebViewContentActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("title", "今日推荐");
            intent.putExtra("data", extraBean.getMessageContent());
            context.startActivities(putIntent(context, intent));
        } else if ("6".equals(extraBean.getContentType())) {
            // Each HabitKnowledgeActivity branch pairs an integer "type" with the same number as a
            // string "format": 6 gives 1/"1", 9 gives 4/"4", 11 gives 6/"6".
            Intent intent = new Intent(context, HabitKnowledgeActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("faxian_id", extraBean.getMessageContent());
            intent.putExtra("format", "1");
            context.startActivities(putIntent(context, intent));
        } else if ("7".equals(extraBean.getContentType())) {
            //微课
            Intent intent = new Intent(context, HabitVideoActivity.class);
            intent.putExtra("faxian_id", extraBean.getMessageContent());
            intent.putExtra("format", "2");
            context.startActivities(putIntent(context, intent));
        } else if ("8".equals(extraBean.getContentType())) {
            Intent intent = new Intent(context, HabitSpecialActivity.class);
            intent.putExtra("faxian_id", extraBean.getMessageContent());
            context.startActivities(putIntent(context, intent));
        } else if ("9".equals(extraBean.getContentType())) {
            Intent intent = new Intent(context, HabitKnowledgeActivity.class);
            intent.putExtra("type", 4);
            intent.putExtra("faxian_id", extraBean.getMessageContent());
            intent.putExtra("format", "4");
            context.startActivities(putIntent(context, intent));
        } else if ("10".equals(extraBean.getContentType())) {
            Intent intent = new Intent(context, ShopDetailActivity.class);
            // The extra key is spelled "shpo_productid" and must match exactly what
            // ShopDetailActivity reads.
            intent.putExtra("shpo_productid", extraBean.getMessageContent());
            context.startActivities(putIntent(context, intent));
        } else if ("11".equals(extraBean.getContentType())) {
            Intent intent = new Intent(context, HabitKnowledgeActivity.class);
            intent.putExtra("type", 6);
            intent.putExtra("faxian_id", extraBean.getMessageContent());
            intent.putExtra("format", "6");
            context.startActivities(putIntent(context, intent));
        } else if ("12".equals(extraBean.getContentType())) {
            Intent intent = new Intent(context, ShopDetailActivity.class);
            intent.putExtra("shpo_productid", extraBean.getMessageContent());
            context.startActivities(putIntent(context, intent));
        }
    }

    /**
     * Ignores the content type and always opens the web view in type 1 with an empty title.
     */
    public static void handleMessage3(Context context, JpushExtraBean extraBean) {
        Intent intent = new Intent(context, WebViewContentActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("title", "");
        intent.putExtra("data", extraBean.getMessageContent());
        context.startActivities(putIntent(context, intent));
    }

    /**
     * Content types "1", "3" and "4" all open CircleNewsActivity tagged "Jpush". They differ in
     * where message_id comes from and whether a "type" extra is added.
     */
    public static void handleMessage4(Context context, JpushExtraBean extraBean) {
        if ("1".equals(extraBean.getContentType())) {
            Intent intent = new Intent(context, CircleNewsActivity.class);
            intent.putExtra("DATA", "Jpush");
            intent.putExtra("message_id", extraBean.getMessageContent());
            context.startActivities(putIntent(context, intent));
        } else if ("2".equals(extraBean.getContentType())) {
            context.startActivities(putIntent(context, new Intent(context, MyNewsActivity.class)));
        } else if ("3".equals(extraBean.getContentType())) {
            Intent intent = new Intent(context, CircleNewsActivity.class);
            intent.putExtra("DATA", "Jpush");
            intent.putExtra("message_id", extraBean.getMessageContent());
            // The numeric message id is put as the "type" extra, not as a string, so the reader
            // must use the numeric getter of the matching type.
            intent.putExtra("type", extraBean.getMessageId());
            context.startActivities(putIntent(context, intent));
        } else if ("4".equals(extraBean.getContentType())) {
            Intent intent = new Intent(context, CircleNewsActivity.class);
            intent.putExtra("DATA", "Jpush");
            // Here message_id comes from the numeric id converted to a string, not from the
            // message content as in types "1" and "3".
            intent.putExtra("message_id", extraBean.getMessageId()+"");
            intent.putExtra("type", extraBean.getMessageId());
            context.startActivities(putIntent(context, intent));
        }
    }

    /**
     * Ignores the content type. Both extras are strings: the id is converted with + "", and "type"
     * is the literal "1".
     */
    public static void handleMessage5(Context context, JpushExtraBean extraBean) {
        Intent intent = new Intent(context, CircleSuggestActivity.class);
        intent.putExtra("type", "1");
        intent.putExtra("message_id", extraBean.getMessageId() + "");
        context.startActivities(putIntent(context, intent));
    }

    /**
     * Same extras as handleMessage5 but targets ReplyFeedBackActivity, again for every content
     * type.
     */
    public static void handleMessage6(Context context, JpushExtraBean extraBean) {
        Intent intent = new Intent(context, ReplyFeedBackActivity.class);
        intent.putExtra("message_id", extraBean.getMessageId() + "");
        intent.putExtra("type", "1");
        context.startActivities(putIntent(context, intent));
    }

    public static void handleMessage7(Context context, JpushExtraBean extraBean) {

    }

    /**
     * No title extra is set. The content is wrapped in a span with an 18px font size before it
     * reaches the web view.
     */
    public static void handleMessage8(Context context, JpushExtraBean extraBean) {
        Intent intent = new Intent(context, WebViewContentActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("data", "<span style='font-size: 18px;'>" + extraBean.getMessageContent() + "</span>");
        context.startActivities(putIntent(context, intent));
    }

    public static void handleMessage9(Context context, JpushExtraBean extraBean) {

    }

    /**
     * Content types "1" and "4" open the same detail screen keyed by the content.
     */
    public static void handleMessage10(Context context, JpushExtraBean extraBean) {
        if ("1".equals(extraBean.getContentType())) {
            //单个的动态
            Intent intent = new Intent(context, ClassDongtaiDetailActivity.class);
            intent.putExtra("dongtaiid", extraBean.getMessageContent());
            context.startActivities(putIntent(context, intent));
        } else if ("4".equals(extraBean.getContentType())) {
            Intent intent = new Intent(context, ClassDongtaiDetailActivity.class);
            intent.putExtra("dongtaiid", extraBean.getMessageContent());
            context.startActivities(putIntent(context, intent));
        }
        // Posted for every content type of this message type, including ones that open no screen.
        // The post runs after startActivities returns.
        EventBus.getDefault().post(new EventChangeClassNDataBean());
    }

    /**
     * Only content type "1" is handled.
     */
    public static void handleMessage11(Context context, JpushExtraBean extraBean) {
        if ("1".equals(extraBean.getContentType())) {
            // The target is MainActivity itself, so putIntent always closes the existing
            // MainActivity instances. In new-task mode the array holds two MainActivity intents.
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("type", 3);
            intent.putExtra("type1", 1);
            // The static currentPage is set before the activities start, so the new MainActivity
            // can read it during creation.
            MainActivity.currentPage = 1;
            context.startActivities(putIntent(context, intent));
        }
    }

    /**
     * Content type "1" opens the weekly board and "2" the monthly one; any other value does
     * nothing.
     */
    public static void handleMessage12(Context context, JpushExtraBean extraBean) {
        if ("1".equals(extraBean.getContentType())) {//周排行
            Intent intent = new Intent(context, ClassHabitBangdanActivity.class);
            intent.putExtra("DATA", ClassHabitBangdanActivity.BANGDAN_TYPE_WEEK);
            context.startActivities(putIntent(context, intent));
        } else if ("2".equals(extraBean.getContentType())) {//月排行
            Intent intent = new Intent(context, ClassHabitBangdanActivity.class);
            intent.putExtra("DATA", ClassHabitBangdanActivity.BANGDAN_TYPE_MONTH);
            context.startActivities(putIntent(context, intent));
        }
    }

    /**
     * Only content type "1" acts. It closes existing MainActivity instances and reopens
     * MainActivity with no extras.
     */
    public static void handleMessage14(Context context, JpushExtraBean extraBean) {
        if ("1".equals(extraBean.getContentType())) {
            // With a null target, putIntent starts only MainActivity.
            context.startActivities(putIntent(context, null));
        }
    }

    public static void handleMessage15(Context context, JpushExtraBean extraBean) {
        if ("1".equals(extraBean.getContentType())) {
            Intent intent = new Intent(context, HDDetailActivity.class);
            intent.putExtra("hdID", extraBean.getMessageContent());
            context.startActivities(putIntent(context, intent));
        }
    }

    /**
     * Behaves the same as handleMessage14: content type "1" passes a null target to putIntent.
     */
    public static void handleMessage16(Context context, JpushExtraBean extraBean) {
        if ("1".equals(extraBean.getContentType())) {
            context.startActivities(putIntent(context, null));
        }
    }

    /**
     * Skips putIntent. The attendance screen starts alone with FLAG_ACTIVITY_NEW_TASK, so no
     * MainActivity is placed under it and none are closed, whatever the task-mode flag says.
     */
    public static void handleMessage17(Context context, JpushExtraBean extraBean) {
        if ("1".equals(extraBean.getContentType())) {
            Intent intent = new Intent(context, KaoqinMyTimeCardActivity.class);
            // The message content is passed unchanged as the "time" extra.
            String time = extraBean.getMessageContent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("time", time);
            context.startActivity(intent);
        }
    }


    /**
     * extraBean must not be null, since getMessageId is called on it first. A null or unlisted
     * message type, such as "13", matches no branch ("1".equals(null) is false), so only the read
     * mark can happen.
     */
    public static void handleMessage(boolean isOpenNewTask, Context context, JpushExtraBean extraBean) {
        // Must be set before dispatch because every handler that goes through putIntent reads this
        // flag.
        ReceiverMessageUtil.isOpenNewTask = isOpenNewTask;
        // Ids of zero or below skip the read mark. A new presenter is created for each call, and
        // the id is converted to a string for it.
        if (extraBean.getMessageId() > 0) {
            PushMessageDetailPresenter pushMessageDetailPresenter = new PushMessageDetailPresenter();
            pushMessageDetailPresenter.markMessageRead(extraBean.getMessageId() + "");
        }
        String type = extraBean.getMessageType();
        if ("1".equals(type)) {
            handleMessage1(context, extraBean);
        } else if ("2".equals(type)) {
            handleMessage2(context, extraBean);
        } else if ("3".equals(type)) {
            handleMessage3(context, extraBean);
        } else if ("4".equals(type)) {
            handleMessage4(context, extraBean);
        } else if ("5".equals(type)) {
            handleMessage5(context, extraBean);
        } else if ("6".equals(type)) {
            handleMessage6(context, extraBean);
        } else if ("7".equals(type)) {
            handleMessage7(context, extraBean);
        } else if ("8".equals(type)) {
            handleMessage8(context, extraBean);
        } else if ("9".equals(type)) {
            handleMessage9(context, extraBean);
        } else if ("10".equals(type)) {
            handleMessage10(context, extraBean);
        } else if ("11".equals(type)) {
            handleMessage11(context, extraBean);
        } else if ("12".equals(type)) {
            handleMessage12(context, extraBean);
        } else if ("14".equals(type)) {
            handleMessage14(context, extraBean);
        } else if ("15".equals(type)) {
            handleMessage15(context, extraBean);
        } else if ("16".equals(type)) {
            handleMessage16(context, extraBean);
        } else if ("17".equals(type)) {
            handleMessage17(context, extraBean);
        }
    }

}
