package reportcategory

import telvirix.hello.ui.base.customview.TrueToolbarView

/** The toolbar's title from a string resource (app.loading.setTitleRes is the TextView form). */
internal fun TrueToolbarView.setTitleRes(top: Int) = setTitle(context.getString(top))
