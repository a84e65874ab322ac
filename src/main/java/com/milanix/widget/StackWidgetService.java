/*
 * Gives each bound widget a StackWidgetRemoteViewsFactory built on the application context and the
 * binding intent.
 */
package com.milanix.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class StackWidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new StackWidgetRemoteViewsFactory(getApplicationContext(), intent);
    }
}
