/*
 * Picks the first screen at launch from the stored authorization state. An authorized user goes to
 * TrueActivity with the launching intent's data carried over, and anyone else goes to
 * LoginActivity with the sign-in flag set. Both open with clearChain, and the router is attached
 * only while onCreate makes that choice.
 */
package telvirix.hello.ui.main

import android.content.Intent
import android.os.Bundle

import app.di3.AppContainer
import app.profile.ProfileLiveModel

import telvirix.hello.core.ui.navigation.AppRouter
import telvirix.hello.core.ui.navigation.BaseNavHostActivity
import telvirix.hello.core.ui.navigation.EmptyLocalRouter
import telvirix.hello.ui.onboarding.login.LoginActivity

class BridgingActivity: BaseNavHostActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val router = AppRouter
        router.attach(this)

        val profile = AppContainer.appComponent.profile
        if (profile.authState == ProfileLiveModel.AuthorizationState.AUTHORIZED) {
            // The new intent copies the action, clip data, MIME type and extras of the launching
            // intent, so content sent to the app reaches the main flow, and it opens without a
            // transition animation.
            router.openFlow(TrueActivity::class,
                clearChain = true,
                intent = Intent().apply {
                    this.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                    this.action = intent.action
                    this.clipData = intent.clipData
                    this.type = intent.type
                    this.putExtras(intent)
                })
        } else {
            router.openFlow(LoginActivity::class,
                clearChain = true,
                intent = Intent().putExtra(LoginActivity.getShowSignInExtraKey(), true))
        }

        // Detaching comes after openFlow has been called, which ends this activity's hold on the
        // shared router.
        router.detach(this)
    }

    override fun localRouter() = EmptyLocalRouter

}
