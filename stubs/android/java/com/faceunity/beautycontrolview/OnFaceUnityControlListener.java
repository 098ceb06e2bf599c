// Stand-in for FaceUnity's beauty-panel callback: the blur, whitening and ruddiness levels the user picks.
package com.faceunity.beautycontrolview;

public interface OnFaceUnityControlListener {
    void onBlurLevelSelected(int level);

    void onALLBlurLevelSelected(float level);

    void onColorLevelSelected(float level);

    void onRedLevelSelected(float level);
}
