/*
 * Runnable that scrolls the result page's scroll view back to its top-left corner when run.
 */
package com.pelvania.signal.mvp.view;

public final class ScrollToTopTask implements Runnable
{
  private TestResultTwoLinearLayout layout;
  public ScrollToTopTask(TestResultTwoLinearLayout layout){
    this.layout=layout;
}
  /**
   * @see java.lang.Runnable#run()
   */
  @Override
  public void run() {
    layout.scrollView.scrollTo(0, 0);
  }
}
