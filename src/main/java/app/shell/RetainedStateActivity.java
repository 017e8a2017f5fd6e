/*
 * Activity base that keeps one object for subclasses through its getter and setter; onDestroy
 * clears it first, so the getter returns null afterwards.
 */
package app.shell;

import telvirix.hello.core.ui.navigation.BaseNavHostActivity;

public abstract class RetainedStateActivity extends BaseNavHostActivity {
  private Object retainedData;

  @Override
  protected void onDestroy() {
    retainedData = null;
    super.onDestroy();
  }

  protected final Object getRetainedData() {
    return retainedData;
  }

  protected final void setRetainedData(Object data) {
    retainedData = data;
  }
}
