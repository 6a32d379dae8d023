package com.flyco.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.animation.FadeEnter.FadeEnter;
import com.flyco.animation.FadeExit.FadeExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.NormalDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FlycoDialogTest {

    private Activity activity;
    private final List<String> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** As OwnStatesActivity asks before deleting: the second button is the confirming one. */
    @Test
    public void normalDialogShowsItsTextAndEachButtonReachesItsListener() {
        final NormalDialog dialog = new NormalDialog(activity);
        dialog.isTitleShow(false).content("是否确定删除该动态?")
                .showAnim(new FadeEnter()).dismissAnim(new FadeExit()).show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                clicks.add("cancel");
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                clicks.add("ok");
            }
        });
        View root = dialog.getWindow().getDecorView();
        assertNotNull(findText(root, "是否确定删除该动态?"));
        assertNull(findText(root, "温馨提示"));

        findText(root, "确定").performClick();
        findText(root, "取消").performClick();

        assertEquals("[ok, cancel]", clicks.toString());
    }

    @Test
    public void actionSheetItemClickReachesTheListenerWithItsPosition() {
        ActionSheetDialog dialog = new ActionSheetDialog(activity, new String[]{"拍照", "从相册中选择"}, null);
        dialog.isTitleShow(false).show();
        final List<Integer> positions = new ArrayList<>();
        final List<AdapterView<?>> parents = new ArrayList<>();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                parents.add(parent);
                positions.add(position);
            }
        });
        ListView list = findList(dialog.getWindow().getDecorView());
        assertEquals("从相册中选择", list.getAdapter().getItem(1));

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, list.getAdapter().getItemId(1));

        assertEquals("[1]", positions.toString());
        assertSame(list, parents.get(0));
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
