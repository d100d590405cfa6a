/*
 * Finishes the cloud stage of a TestSpeedRelativeLayout. When the animation ends, it shows the
 * boost button and its tips, hides the hint and clears the layout's isAnimating flag. It then
 * makes the cloud layout taller. It reads and writes the layout's fields directly, so they must
 * have been set in onFinishInflate first.
 */
package com.pelvania.signal.mvp.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

public final class CloudLiftListener implements Animation.AnimationListener
{
  private TestSpeedRelativeLayout layout;
  public CloudLiftListener(TestSpeedRelativeLayout layout){
    this.layout=layout;
}
  /**
   * @see android.view.animation.Animation.AnimationListener#onAnimationEnd(android.view.animation.Animation)
   */
  @Override
  public void onAnimationEnd(Animation animation) {
    layout.boostButton.setVisibility(View.VISIBLE);
    layout.boostTipsText.setVisibility(View.VISIBLE);
    layout.hintText.setVisibility(View.GONE);
    layout.isAnimating = false;
    // Detaches the ended animation from cloudLayout before its height is changed below.
    layout.cloudLayout.clearAnimation();
    ViewGroup.LayoutParams lp = layout.cloudLayout.getLayoutParams();
    // Scales a pixel height by 16/10, so 100 becomes 1600 / 10 = 160. MATCH_PARENT (-1) gives -16
    // / 10 = -1 and stays as it was.
    lp.height = (lp.height << 4) / 10;
    layout.cloudLayout.setLayoutParams(lp);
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
