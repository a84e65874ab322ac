package com.milanix.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsAdapter;
import android.widget.TextView;

import com.jalretor.radiolib.objet.UneRadio;
import com.milanix.emiratsarabesunis.R;
import com.milanix.utils.MyBdd;
import com.milanix.utils.MyBddParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StackWidgetTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void listenedRadiosAreTheItemsNewestFirstAndOnce() {
        MyBddParam param = new MyBddParam(new MyBdd(context).getLink());
        UneRadio a = new UneRadio("A", "http://a/");
        param.addRadioListened(a);
        param.addRadioListened(new UneRadio("B", "http://b/"));
        param.addRadioListened(a);
        StackWidgetRemoteViewsFactory factory = new StackWidgetRemoteViewsFactory(context, new Intent());
        factory.onDataSetChanged();
        assertEquals(2, factory.getCount());
        RemoteViews views = factory.getViewAt(1);
        views.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
        View item = views.apply(context, null);
        assertEquals("B", ((TextView) item.findViewById(R.id.widget_item_name)).getText());
        RemoteViews.RemoteResponse response = (RemoteViews.RemoteResponse) item.getTag(
                Resources.getSystem().getIdentifier("fillInIntent", "id", "android"));
        assertEquals("http://b/", ((UneRadio) response.getLaunchOptions(item).first.getSerializableExtra("radio")).url);
    }

    @Test
    public void updateBindsTheStackToTheService() {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int id = shadowOf(manager).createWidget(StackWidgetProvider.class, R.layout.widget_layout);
        Map<?, ?> widgetInfos = ReflectionHelpers.getField(shadowOf(manager), "widgetInfos");
        RemoteViews views = ReflectionHelpers.getField(widgetInfos.get(id), "lastRemoteViews");
        RemoteViewsAdapter adapter = ReflectionHelpers.getField(views.apply(context, new AppWidgetHostView(context)), "mRemoteViewsAdapter");
        assertEquals(StackWidgetService.class.getName(), adapter.getRemoteViewsServiceIntent().getComponent().getClassName());
    }
}
