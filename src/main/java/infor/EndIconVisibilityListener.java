package infor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class EndIconVisibilityListener extends AnimatorListenerAdapter {
    public final com.google.android.material.textfield.a endLayout;

    public EndIconVisibilityListener(com.google.android.material.textfield.a aVar) {
        this.endLayout = aVar;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.endLayout.a.setEndIconVisible(true);
    }
}
