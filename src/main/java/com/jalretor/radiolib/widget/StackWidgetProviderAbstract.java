/*
 * Binds each widget instance's stack view to the subclass's RemoteViewsService and sets one
 * PendingIntent template that opens the main activity. It then asks all instances to reload their
 * data.
 */
package com.jalretor.radiolib.widget;

import android.app.PendingIntent;
import android.appwidget.*;
import android.content.*;
import android.net.Uri;
import android.widget.RemoteViews;

import com.jalretor.radiolib.R;

public abstract class StackWidgetProviderAbstract extends AppWidgetProvider {

    public abstract Class<?> getMainActivityClass();

    public abstract Class<?> getStackWidgetProvider();

    public abstract Class<?> getStackWidgetService();

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            Intent intent = new Intent(context, getStackWidgetService());
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // Turns the extras into the intent's data URI, so intents for different widget ids
            // don't compare equal and don't end up sharing one factory.
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
            views.setRemoteAdapter(R.id.stack_view, intent);
            // Mutable so that each item's fill-in intent can add its radio extra at click time.
            views.setPendingIntentTemplate(R.id.stack_view, PendingIntent.getActivity(context, 0
                    , new Intent(context, getMainActivityClass()), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetManager.getAppWidgetIds(
                new ComponentName(context, getStackWidgetProvider())), R.id.stack_view);
    }
}
