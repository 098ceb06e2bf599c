/*
 * Callback interface whose single method receives a DIALOG_FLAG value, UPDATE or AD.
 */
package com.melrivel.business.update;

public interface IGetUpdateListener {

    public static enum DIALOG_FLAG {
        UPDATE, AD
    }

    public void getUpdataComplete(IGetUpdateListener.DIALOG_FLAG flag);
}
