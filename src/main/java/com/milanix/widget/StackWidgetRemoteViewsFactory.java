/*
 * Supplies the shared widget remote-views factory with this app's default radio logo and a radio
 * parameter store built on the app's database link.
 */
package com.milanix.widget;

import android.content.Context;
import android.content.Intent;

import com.milanix.emiratsarabesunis.R;
import com.milanix.utils.MyBdd;
import com.milanix.utils.MyBddParam;
import com.jalretor.radiolib.utils.MyBddParamRadio;
import com.jalretor.radiolib.widget.StackRemoteViewsFactoryAbstract;

class StackWidgetRemoteViewsFactory extends StackRemoteViewsFactoryAbstract {
    @Override
    public int getDefaultLogoRadioMipmap() {
        return R.mipmap.defaut;
    }

    /**
     * Builds a new store on each call, using the base class's mContext.
     */
    @Override
    public MyBddParamRadio getMyBddParam() {
        return new MyBddParam(new MyBdd(mContext).getLink());
    }

    public StackWidgetRemoteViewsFactory(Context context, Intent intent) {
        super(context, intent);
    }
}
