/*
 * Shows the invite screen in a fragment whose whole view is a ComposeView. The companion factory
 * stores the InviteScreenData and an optional login flag in the fragment arguments under "data"
 * and "login". An InviteViewModel is created lazily in the fragment's own ViewModelStore, through
 * a chain of small provider lambdas built in the constructor. In the code shown, it is read by
 * onBackPressed and by the composed screen. Back presses are handed to the view model's
 * onContinue.
 */
package invite2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.viewmodel.BaseFragment;

import telvirix.hello.core.ui.navigation.OnBackPressable;
import telvirix.hello.ui.invite.InviteScreenData;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import ui.theme.ThemeWrapper;

public final class InviteFragment extends BaseFragment implements OnBackPressable {

    /**
     * Holds the factory methods; the constructor taking a marker simply delegates to the private
     * one.
     */
    public static final Companion Companion = new Companion(null);

    /** The invite screen without the login flag (the main tabs' pending invite). */
    public static InviteFragment newInstance(InviteScreenData data) { return Companion.newInstanceWithDefaults(Companion, data, null, 2, null); }
    public static final int SIZE = 8;

    /**
     * Resolved on the first getValue. After that, the same view model is returned from the
     * fragment's ViewModelStore.
     */
    private final Lazy viewModelLazy;

    /** The factory under the static form Kotlin callers use. */
    public static InviteFragment newInstance(InviteScreenData data, Boolean login) { return Companion.newInstance(data, login); }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Fills in default arguments: bit 2 of i marks the Boolean as omitted. The single-argument
         * newInstance passes i = 2, and (2 & 2) != 0, so bool becomes null; with i = 0 the given
         * bool is kept. obj is ignored.
         */
        public static InviteFragment newInstanceWithDefaults(Companion companion, InviteScreenData inviteScreenData, Boolean bool, int i, Object obj) {
            if ((i & 2) != 0) {
                bool = null;
            }
            return companion.newInstance(inviteScreenData, bool);
        }

        public final InviteFragment newInstance(InviteScreenData data, Boolean bool) {
            // Throws on null data before any fragment is created.
            Intrinsics.checkNotNullParameter(data, "data");
            InviteFragment inviteFragment = new InviteFragment();
            // Both entries are always written, so "login" is present with a null value when no
            // flag was given. Arguments are used so the values survive the framework recreating
            // the fragment with its no-argument constructor.
            inviteFragment.setArguments(BundleKt.bundleOf(TuplesKt.to("data", data), TuplesKt.to("login", bool)));
            return inviteFragment;
        }
    }

    /**
     * Returns the fragment captured at construction, which becomes the ViewModelStoreOwner below.
     */
    public static final class FragmentProvider extends Lambda implements Function0 {
        final Fragment fragment;

        public FragmentProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Fragment invoke() {
            return this.fragment;
        }
    }

    /**
     * Casts whatever ownerSource yields to ViewModelStoreOwner; with FragmentProvider, that is the
     * fragment itself.
     */
    public static final class ViewModelOwnerProvider extends Lambda implements Function0 {
        final Function0 ownerSource;

        public ViewModelOwnerProvider(Function0 function0) {
            super(0);
            this.ownerSource = function0;
        }

        @Override
        public final ViewModelStoreOwner invoke() {
            return (ViewModelStoreOwner) this.ownerSource.invoke();
        }
    }

    /**
     * Reads the owner through the shared lazy, so the owner is looked up once, then returns that
     * owner's store; checkNotNullExpressionValue throws if the store is null.
     */
    public static final class ViewModelStoreProvider extends Lambda implements Function0 {
        final Lazy ownerLazy;

        public ViewModelStoreProvider(Lazy lazy) {
            super(0);
            this.ownerLazy = lazy;
        }

        @Override
        public final ViewModelStore invoke() {
            ViewModelStoreOwner owner;
            owner = (ViewModelStoreOwner) this.ownerLazy.getValue();
            ViewModelStore viewModelStore = owner.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "owner.viewModelStore");
            return viewModelStore;
        }
    }

    public static final class CreationExtrasProvider extends Lambda implements Function0 {
        final Function0 extrasSource;
        final Lazy ownerLazy;

        public CreationExtrasProvider(Function0 function0, Lazy lazy) {
            super(0);
            this.extrasSource = function0;
            this.ownerLazy = lazy;
        }

        @Override
        public final CreationExtras invoke() {
            ViewModelStoreOwner owner;
            CreationExtras creationExtras;
            CreationExtras creationExtras2;
            Function0 function0 = this.extrasSource;
            // An explicit extras source wins when it returns non-null. The constructor passes null
            // here, so this branch is always skipped.
            if (function0 != null && (creationExtras2 = (CreationExtras) function0.invoke()) != null) {
                return creationExtras2;
            }
            owner = (ViewModelStoreOwner) this.ownerLazy.getValue();
            HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
            // Falls back to the owner's default creation extras, or to CreationExtras.Empty when
            // the owner offers none or returns null.
            return (hasDefaultViewModelProviderFactory == null || (creationExtras = hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras()) == null) ? CreationExtras.Empty.INSTANCE : creationExtras;
        }
    }

    public static final class FactoryProvider extends Lambda implements Function0 {
        final Fragment fragment;
        final Lazy ownerLazy;

        public FactoryProvider(Fragment fragment, Lazy lazy) {
            super(0);
            this.fragment = fragment;
            this.ownerLazy = lazy;
        }

        @Override
        public final ViewModelProvider.Factory invoke() {
            ViewModelStoreOwner owner;
            ViewModelProvider.Factory defaultViewModelProviderFactory;
            owner = (ViewModelStoreOwner) this.ownerLazy.getValue();
            HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
            // Prefers the owner's default factory and otherwise uses the fragment's own. Because
            // the owner here is this same fragment, both paths read from one object.
            if (hasDefaultViewModelProviderFactory == null || (defaultViewModelProviderFactory = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory()) == null) {
                defaultViewModelProviderFactory = this.fragment.getDefaultViewModelProviderFactory();
            }
            Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "(owner as? HasDefaultVie…tViewModelProviderFactory");
            return defaultViewModelProviderFactory;
        }
    }

    public InviteFragment() {
        Lazy ownerLazy;
        // LazyThreadSafetyMode.NONE does no synchronization, so this lazy is not safe to read from
        // several threads at once. The three providers below share it, so the owner is looked up
        // only once.
        ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelOwnerProvider(new FragmentProvider(this)));
        // No view model is created here: createViewModelLazy only keeps the class and the
        // providers, which run on the first getValue.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(InviteViewModel.class), new ViewModelStoreProvider(ownerLazy), new CreationExtrasProvider(null, ownerLazy), new FactoryProvider(this, ownerLazy));
    }

    // Gives the compose content access to the view model.
    public static final InviteViewModel viewModelOf(InviteFragment fragment) {
        return fragment.getViewModel();
    }

    private final InviteViewModel getViewModel() {
        return (InviteViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public boolean onBackPressed() {
        // Returns onContinue's boolean unchanged, so the view model decides the result of the back
        // press.
        return getViewModel().onContinue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        // A new ComposeView is built on each onCreateView call. requireContext throws if the
        // fragment is not attached.
        ComposeView composeView = new ComposeView(requireContext);
        final class ScreenContent extends Lambda implements Function2 {

            final class InviteScreenLambda extends Lambda implements Function2 {
                final InviteFragment fragment;

                InviteScreenLambda(InviteFragment inviteFragment) {
                    super(2);
                    this.fragment = inviteFragment;
                }

                @Override
                public Object invoke(Object obj, Object obj2) {
                    content((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }

                public final void content(Composer composer, int i) {
                    if ((i & 11) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-540515547, i, -1, "telvirix.hello.ui.invite.InviteFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (InviteFragment.kt:48)");
                    }
                    // Reads the view model during composition through viewModelOf, so the first
                    // composition creates it unless onBackPressed already has.
                    InviteFragmentKt.showInviteScreen(InviteFragment.viewModelOf(this.fragment), composer, 8);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
            }

            ScreenContent() {
                super(2);
            }

            public final void content(Composer composer, int i) {
                if ((i & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1210587605, i, -1, "telvirix.hello.ui.invite.InviteFragment.onCreateView.<anonymous>.<anonymous> (InviteFragment.kt:47)");
                }
                // composableLambda remembers the inner lambda in the composer under key
                // -540515547, the same key InviteScreenLambda uses for tracing, and
                // ThemeWrapper.ThemedContent receives it as content.
                ThemeWrapper.ThemedContent(ComposableLambdaKt.composableLambda(composer, -540515547, true, new InviteScreenLambda(InviteFragment.this)), composer, 6);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                content((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }
        }
        // The outer content is wrapped with key 1210587605, which matches ScreenContent's trace
        // key, and the cast gives setContent the Function2 it expects.
        composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(1210587605, true, new ScreenContent()));
        return composeView;
    }
}
