/*
 * Binds the shared stack widget provider to this app by returning its main activity, this provider
 * class and the stack widget service class.
 */
package com.milanix.widget;

import com.milanix.emiratsarabesunis.MainActivity;
import com.jalretor.radiolib.widget.StackWidgetProviderAbstract;

public class StackWidgetProvider extends StackWidgetProviderAbstract {

    @Override
    public Class<?> getMainActivityClass() {
        return MainActivity.class;
    }

    @Override
    public Class<?> getStackWidgetProvider() {
        return StackWidgetProvider.class;
    }

    @Override
    public Class<?> getStackWidgetService() {
        return StackWidgetService.class;
    }
}
