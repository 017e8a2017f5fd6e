/*
 * Fragment for creating or editing a thread, whose whole view is a ComposeView. onCreateView sets
 * that view's content to a themed wrapper around ThreadDetailsBodyContent, which reads the
 * arguments stored by the Factory to choose edit or create mode. Factory's two builders set
 * arg_edit_mode to false or true and store either a title or a ThreadModel. The static newInstance
 * methods are entry points that forward to those builders or to ThreadSettingsFragment.
 */
package thread.details;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;

import telvirix.hello.core.model.thread.ThreadModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.viewmodel.BaseFragment;
import ui.theme.ThemeWrapper;

public final class ThreadDetailsFragment extends BaseFragment {
    /**
     * Static factory holder for building instances with the right arguments.
     */
    public static final Factory Companion = new Factory((DefaultConstructorMarker) null);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Fails if the fragment is not attached to a context, so the view can only be built once
        // attached.
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        // A new ComposeView is built on each onCreateView call; the fragment keeps no reference to
        // it.
        ComposeView composeView = new ComposeView(requireContext);
        // Wraps the screen body in the app theme
        final class ThemedScreen extends Lambda implements Function2 {
            ThemedScreen() {
                super(2);
            }

            /**
             * When the masked flags equal 2 and the Composer allows skipping, the themed content
             * is not rebuilt.
             */
            public final void Content(Composer $composer, int $changed) {
                if ((($changed & 0xb) == 2) && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1664026630, $changed, -1, "telvirix.hello.ui.thread.create.ThreadDetailsFragment.onCreateView.<anonymous>.<anonymous> (ThreadDetailsFragment.kt:77)");
                    }
                    // The body lambda is remembered under key -74403658 and gets this fragment as
                    // its owner and argument source.
                    ThemeWrapper.ThemedContent(ComposableLambdaKt.composableLambda($composer, -74403658, true, new ThreadDetailsBodyContent(ThreadDetailsFragment.this)), $composer, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
            }

            @Override
            public Object invoke(Object p1, Object p2) {
                Content((Composer) p1, ((Number) p2).intValue());
                return Unit.INSTANCE;
            }
        }
        // The outer lambda is keyed 1664026630, matching its trace call.
        composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(1664026630, true, new ThemedScreen()));
        // The returned view holds only the composable content; the fragment shows nothing until it
        // is composed.
        return composeView;
    }

    /** The edit screen of a thread (the callers' short form of Companion.newEditInstance). */
    public static ThreadDetailsFragment newInstance(ThreadModel thread) {
        // The thread ends up in arg_thread and edit mode is set to true.
        return Companion.newEditInstance(thread);
    }

    /** A thread's details sheet from a thread feed: the thread's settings screen. */
    public static androidx.fragment.app.Fragment newInstance(app.component2.AppComponent component, String sourceScreen) {
        // Only component is passed on; the result is a ThreadSettingsFragment, not a
        // ThreadDetailsFragment.
        return app.invite.ThreadSettingsFragment.Companion.create(component);
    }

    /**
     * Builds fragments with their argument bundle already attached, so the body always finds
     * arg_edit_mode.
     */
    public static final class Factory {
        private Factory() {
        }

        /**
         * Public entry to the private constructor, taking a marker that is ignored.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Create mode: a non-null title is required; the body later reads only arg_edit_mode from
         * this bundle.
         */
        public final ThreadDetailsFragment newInstance(String threadTitle) {
            Intrinsics.checkNotNullParameter(threadTitle, "threadTitle");
            ThreadDetailsFragment fragment = new ThreadDetailsFragment();

            Bundle arguments = new Bundle();
            arguments.putString("arg_thread_title", threadTitle);
            // False here sends ThreadDetailsBodyContent to the create screen.
            arguments.putBoolean("arg_edit_mode", false);
            fragment.setArguments(arguments);

            return fragment;
        }

        /**
         * Edit mode: a non-null ThreadModel is required and stored as a Parcelable.
         */
        public final ThreadDetailsFragment newEditInstance(ThreadModel thread) {
            Intrinsics.checkNotNullParameter(thread, "thread");
            ThreadDetailsFragment fragment = new ThreadDetailsFragment();

            Bundle arguments = new Bundle();
            arguments.putParcelable("arg_thread", thread);
            // True here makes the body fetch ThreadEditViewModel and render threadEditScreen.
            arguments.putBoolean("arg_edit_mode", true);
            fragment.setArguments(arguments);

            return fragment;
        }
    }
}
