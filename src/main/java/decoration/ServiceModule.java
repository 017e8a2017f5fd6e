package decoration;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** The item animator of the people picker's list pages (its pager's pages set it on their lists). */
public class ServiceModule extends DefaultItemAnimator {
}
