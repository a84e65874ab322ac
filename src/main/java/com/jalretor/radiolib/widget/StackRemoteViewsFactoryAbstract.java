/*
 * Feeds the stack widget from the listened-radio history. onDataSetChanged reloads the list from
 * the subclass's database, and getViewAt builds one row per radio with its name, the subclass's
 * default logo and a click fill-in intent that carries the radio.
 */
package com.jalretor.radiolib.widget;

import android.content.*;
import android.widget.*;

import com.jalretor.radiolib.R;
import com.jalretor.radiolib.objet.UneRadio;
import com.jalretor.radiolib.utils.MyBddParamRadio;

import java.util.*;

public abstract class StackRemoteViewsFactoryAbstract implements RemoteViewsService.RemoteViewsFactory {
    protected Context mContext;
    private List<UneRadio> radios = new ArrayList<>();

    public StackRemoteViewsFactoryAbstract(Context context, Intent intent) {
        mContext = context;
    }

    public abstract int getDefaultLogoRadioMipmap();

    public abstract MyBddParamRadio getMyBddParam();

    @Override
    public void onCreate() {
    }

    @Override
    public void onDataSetChanged() {
        // Runs when the provider or MainActivity calls notifyAppWidgetViewDataChanged; getCount
        // and getViewAt both read this snapshot.
        radios = getMyBddParam().getRadiosListened();
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public int getCount() {
        return radios.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        UneRadio radio = radios.get(position);
        RemoteViews views = new RemoteViews(mContext.getPackageName(), R.layout.widget_item);
        views.setTextViewText(R.id.widget_item_name, radio.name);
        views.setImageViewResource(R.id.widget_item_logo, getDefaultLogoRadioMipmap());
        Intent fillInIntent = new Intent();
        // Merged into the provider's PendingIntent template on click, so MainActivity receives
        // this radio as the "radio" extra.
        fillInIntent.putExtra("radio", radio);
        views.setOnClickFillInIntent(R.id.widget_item, fillInIntent);
        return views;
    }

    @Override
    public RemoteViews getLoadingView() {
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions and are not stable, because each listen reorders the list.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
}
