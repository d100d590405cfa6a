package com.pelvania.signal.mvp.view;

/**
 * Scrolls the result page back to the very top.
 */
public final class TestResultTwoLinearLayout$2 implements Runnable
{
  private TestResultTwoLinearLayout layout;
  public TestResultTwoLinearLayout$2(TestResultTwoLinearLayout layout){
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
