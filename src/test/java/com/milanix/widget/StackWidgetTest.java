/*
 * Checks the widget collection against the stored history. Two listens of the same URL keep one
 * entry, newest first, and the item view carries the name plus a fill-in intent holding the radio.
 */
package com.milanix.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.*;

import com.jalretor.radiolib.objet.UneRadio;
import com.milanix.emiratsarabesunis.R;
import com.milanix.utils.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class StackWidgetTest {

    @Test
    public void listenedRadiosAreTheItemsNewestFirstAndOnce() {
        Context context = RuntimeEnvironment.getApplication();
        MyBddParam param = new MyBddParam(new MyBdd(context).getLink());
        UneRadio a = new UneRadio("A", "http://a/");
        param.addRadioListened(a);
        param.addRadioListened(new UneRadio("B", "http://b/"));
        // A is added again, so the list becomes [A, B] and position 1 is B.
        param.addRadioListened(a);
        StackWidgetRemoteViewsFactory factory = new StackWidgetRemoteViewsFactory(context, new Intent());
        factory.onDataSetChanged();
        assertEquals(2, factory.getCount());
        RemoteViews views = factory.getViewAt(1);
        // Marks the views as a collection child, so apply stores the click response as a fill-in
        // on the item's tag rather than as a pending intent.
        views.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
        View item = views.apply(context, null);
        assertEquals("B", ((TextView) item.findViewById(R.id.widget_item_name)).getText());
        RemoteViews.RemoteResponse fillIn = (RemoteViews.RemoteResponse) item.getTag(
                Resources.getSystem().getIdentifier("fillInIntent", "id", "android"));
        assertEquals("http://b/", ((UneRadio) fillIn.getLaunchOptions(item).first.getSerializableExtra("radio")).url);
    }
}
