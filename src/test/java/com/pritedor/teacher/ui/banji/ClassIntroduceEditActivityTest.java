/*
 * Edits the class nickname and description from the introduction and checks both the refreshed
 * introduction and the store. The edit screen is built from the intent the introduction started
 * for a result, and its result is passed back by hand, so the introduction must reload on that
 * result. Only the nickname may change in the store; the class name must stay.
 */
package com.pritedor.teacher.ui.banji;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.click;
import static com.pritedor.teacher.AppDriver.type;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.stubserver.Store;
import com.pritedor.teacher.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ClassIntroduceEditActivityTest {

    @Test
    public void theNewNameAndDescriptionShowOnTheIntroductionOnReturn() {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        ClassIntroduceActivity intro = ClassIntroduceActivityTest.openIntroduction(main);
        TextView name = intro.findViewById(R.id.tv_class_introduce_name);
        TextView content = intro.findViewById(R.id.tv_class_introduce_content);
        waitUntil("the introduction", () -> name.getText().length() > 0);

        click(intro, R.id.tv_class_introduce_edit);
        ShadowActivity shadowIntro = shadowOf(intro);
        // Robolectric does not launch the started activity itself, so the intent and its request
        // code are taken here.
        ShadowActivity.IntentForResult started = shadowIntro.getNextStartedActivityForResult();
        ClassIntroduceEditActivity edit = Robolectric.buildActivity(ClassIntroduceEditActivity.class, started.intent).setup().get();
        // the nickname between the quotes is what is edited
        assertEquals("向日葵", ((TextView) edit.findViewById(R.id.et_class_name)).getText().toString());
        type(edit, R.id.et_class_name, "小太阳");
        type(edit, R.id.et_class_introduce, "爱读书的小太阳们。");
        click(edit, R.id.btn_save);
        // Finishing after the save request shows the save has completed.
        waitUntil("the save", edit::isFinishing);
        ShadowActivity shadowEdit = shadowOf(edit);
        assertEquals(Activity.RESULT_OK, shadowEdit.getResultCode());
        shadowIntro.receiveResult(started.intent, shadowEdit.getResultCode(), shadowEdit.getResultIntent());

        // The introduction shows the class name followed by the nickname in quotes, so only the
        // part inside the quotes must change.
        waitUntil("the new name", () -> "一年级一班“小太阳”".equals(name.getText().toString()));
        assertEquals("爱读书的小太阳们。", content.getText().toString());
        JsonObject cls = AppDriver.server().store().find("classes", "CIRCLE_ID", "1");
        assertEquals("小太阳", Store.str(cls, "CLASS_NICK"));
        // Editing the nickname must leave the stored class name unchanged.
        assertEquals("一年级一班", Store.str(cls, "CLASS_NAME"));
    }
}
