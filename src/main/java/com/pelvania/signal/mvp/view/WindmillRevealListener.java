/*
 * Starts the windmill stage of a ShortcutRelativeLayout. When the animation it listens to ends, it
 * shows the windmill image and view. It then starts windmillAnimation on the image, which scales
 * in from the centre while it turns in 900 ms cycles that repeat without end.
 */
package com.pelvania.signal.mvp.view;

import android.view.View;
import android.view.animation.Animation;

public final class WindmillRevealListener implements Animation.AnimationListener
{
  private ShortcutRelativeLayout layout;
  public WindmillRevealListener(ShortcutRelativeLayout layout){
    this.layout=layout;
}
  /**
   * @see android.view.animation.Animation.AnimationListener#onAnimationEnd(android.view.animation.Animation)
   */
  @Override
  public void onAnimationEnd(Animation animation) {
    // Clears an animation on the layout itself, not on its children.
    layout.clearAnimation();
    layout.windmillImage.setVisibility(View.VISIBLE);
    layout.windmillView.setVisibility(View.VISIBLE);
    // The image must be visible before its animation starts so that the scale-in is seen.
    layout.windmillImage.startAnimation(layout.windmillAnimation);
  }

  /**
   * @see android.view.animation.Animation.AnimationListener#onAnimationRepeat(android.view.animation.Animation)
   */
  @Override
  public void onAnimationRepeat(Animation animation) {

  }

  /**
   * @see android.view.animation.Animation.AnimationListener#onAnimationStart(android.view.animation.Animation)
   */
  @Override
  public void onAnimationStart(Animation animation) {
  }
}
