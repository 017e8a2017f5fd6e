/*
 * Binds a 27-view editor layout and shows or hides its views from three nullable Boolean flags:
 * drawing, color picker and width picker. Each setter stores its value, sets one dirty bit and
 * requests a rebind. executeBindings later takes and clears those bits and rewrites only the view
 * groups whose masks they hit. mDirtyFlags is the shared state, and after the constructor starts
 * every read and write of it happens inside synchronized(this).
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds2;

public class MediaEditorBinding extends DrawingEditorBinding  {

    /**
     * Maps seven view resource ids to slots 20 to 26 of the array that mapBindings fills, so those
     * views are found by id; the constructor casts every slot from 0 to 26.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ResourceIds2.editorImage, 20);
        sViewsWithIds.put(ResourceIds2.editorFrame, 21);
        sViewsWithIds.put(ResourceIds2.editorBackground, 22);
        sViewsWithIds.put(ResourceIds2.editorOverlay, 23);
        sViewsWithIds.put(ResourceIds2.editorColorPicker, 24);
        sViewsWithIds.put(ResourceIds2.loadingContainer, 25);
        sViewsWithIds.put(ResourceIds2.loadingProgress, 26);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public MediaEditorBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the length of the bindings array: one slot for each view the private constructor
        // casts, from the root at slot 0 up to slot 26.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, null, sViewsWithIds));
    }
    private MediaEditorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of locally observed fields, which is why onFieldChange never has a
        // field to react to.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[6]
            , (telvirix.hello.ui.media.camera.editing.ColorPickerView) bindings[12]
            , (android.view.View) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageButton) bindings[7]
            , (android.view.View) bindings[13]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (telvirix.hello.ui.media.camera.editing.DrawingView) bindings[3]
            , (telvirix.hello.ui.media.camera.editing.DrawingWidthPicker) bindings[11]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.FrameLayout) bindings[21]
            , (com.google.android.exoplayer2.ui.StyledPlayerView) bindings[2]
            , (android.widget.ProgressBar) bindings[26]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageButton) bindings[8]
            , (telvirix.hello.ui.media.camera.editing.ColorPickerView) bindings[24]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
        );
        // Resets each bound view's tag to null once mapBindings has placed it; setRootTag then
        // ties the root view to this binding.
        this.closeButton.setTag(null);
        this.saveButton.setTag(null);
        this.colorPicker.setTag(null);
        this.contentLayout.setTag(null);
        this.secondaryDivider.setTag(null);
        this.submitButton.setTag(null);
        this.eraseButton.setTag(null);
        this.toolDivider.setTag(null);
        this.imagePreview.setTag(null);
        this.widthLabel.setTag(null);
        this.drawingCanvas.setTag(null);
        this.widthPicker.setTag(null);
        this.undoIcon.setTag(null);
        this.sizeLabel.setTag(null);
        this.redoIcon.setTag(null);
        this.videoPlayer.setTag(null);
        this.widthButton.setTag(null);
        this.colorButton.setTag(null);
        this.brushIcon.setTag(null);
        this.strokeLabel.setTag(null);
        setRootTag(root);
        // Requests the first pass with bit 0x8, so every visibility group is written once before
        // any setter has been called.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is part of every mask in executeBindings (0x9, 0xa, 0xd), so all three visibility groups
            // refresh on the next pass.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void setDrawingEnabled(@Nullable java.lang.Boolean DrawingEnabled) {
        // The field is written before the dirty bit, so the pass that sees 0x1 also reads the new
        // value; null is accepted and later unboxed as false. 8 is the id setVariable routes here.
        this.drawingEnabled = DrawingEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setColorPickerEnabled(@Nullable java.lang.Boolean ColorPickerEnabled) {
        // Bit 0x4 is only in mask 0xd, so a color-picker change refreshes only the four edit
        // buttons, never the drawing or width groups.
        this.colorPickerEnabled = ColorPickerEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setWidthPickerEnabled(@Nullable java.lang.Boolean WidthPickerEnabled) {
        // Bit 0x2 is only in mask 0xa, so this change touches only redoIcon and videoPlayer.
        this.widthPickerEnabled = WidthPickerEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 8, 9 and 10 match the ids the setters pass to notifyPropertyChanged; any other id
        // returns false and stores nothing, and a non-Boolean value fails the cast with
        // ClassCastException.
        if (variableId == 8) {
            setDrawingEnabled((java.lang.Boolean) variable);
        } else if (variableId == 9) {
            setColorPickerEnabled((java.lang.Boolean) variable);
        } else if (variableId == 10) {
            setWidthPickerEnabled((java.lang.Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever marks this binding dirty;
        // only the setters and invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and zeroes them in one locked step: a setter running during this
        // pass sets its bit again and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each field once, so the whole pass works from one set of values even if a setter
        // writes a field meanwhile.
        java.lang.Boolean drawingEnabled = this.drawingEnabled;
        java.lang.Boolean widthPickerEnabled = this.widthPickerEnabled;
        java.lang.Boolean colorPickerEnabled = this.colorPickerEnabled;
        int editButtonsVisibility = 0;
        boolean drawingEnabledValue;
        int drawingHiddenVisibility;
        int drawingShownVisibility;

        // Mask 0xd is 0x1, 0x4 and 0x8 combined: the drawing flag is needed both for the edit
        // buttons and for the drawing group. safeUnbox turns null into false.
        if ((dirtyFlags & 0xdL) != 0) {
            drawingEnabledValue = ViewDataBinding.safeUnbox(drawingEnabled);
            if((dirtyFlags & 0x9L) != 0) {
                if(drawingEnabledValue) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
            }
            // Bit 0x1000 marks the not-drawing case and 0x2000 the drawing case; the
            // colorPickerDisabled step below reads 0x1000 to decide whether colorPickerEnabled is
            // unboxed at all.
            if((dirtyFlags & 0xdL) != 0) {
                if(drawingEnabledValue) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                // One flag gives two opposite visibilities: with drawing on, saveButton,
                // submitButton and secondaryDivider are GONE while the canvas, pickers, icons and
                // labels are VISIBLE, and the reverse with drawing off.
                drawingHiddenVisibility = ((drawingEnabledValue) ? (View.GONE) : (View.VISIBLE));
                drawingShownVisibility = ((drawingEnabledValue) ? (View.VISIBLE) : (View.GONE));
            }
            else {
                // Only the color-picker bit is dirty here; these zeros are never applied, because
                // the drawing group is written only under mask 0x9.
                drawingHiddenVisibility = 0;
                drawingShownVisibility = 0;
            }
        }
        else {
            // No drawing-related mask is dirty, so none of these defaults reach a view.
            drawingEnabledValue = false;
            drawingHiddenVisibility = 0;
            drawingShownVisibility = 0;
        }
        int imageVisibility;
        int videoVisibility;
        if ((dirtyFlags & 0xaL) != 0) {
            boolean widthPickerEnabledValue = ViewDataBinding.safeUnbox(widthPickerEnabled);
            if((dirtyFlags & 0xaL) != 0) {
                if(widthPickerEnabledValue) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x4000L;
                }
            }
            // With widthPickerEnabled true, redoIcon is VISIBLE and videoPlayer GONE; false or
            // null gives the reverse.
            imageVisibility = ((widthPickerEnabledValue) ? (View.VISIBLE) : (View.GONE));
            videoVisibility = ((widthPickerEnabledValue) ? (View.GONE) : (View.VISIBLE));
        }
        else {
            imageVisibility = 0;
            videoVisibility = 0;
        }
        // The edit buttons show only while not drawing and the color picker is enabled.
        boolean editButtonsHidden = true;
        // The color picker is unboxed only when 0x1000 is set, meaning the edit group is dirty and
        // drawing is off; otherwise colorPickerDisabled stays false and is not used.
        boolean colorPickerDisabled = ((dirtyFlags & 0x1000L) != 0) ? !ViewDataBinding.safeUnbox(colorPickerEnabled) : false;
        if ((dirtyFlags & 0xdL) != 0) {
            // Worked cases: drawing off with color picker on gives hidden false and visibility 0
            // (View.VISIBLE); drawing off with color picker off or null gives GONE; drawing on
            // keeps hidden true, so GONE whatever the picker is.
            if (!drawingEnabledValue) {
                editButtonsHidden = colorPickerDisabled;
            }
            if((dirtyFlags & 0xdL) != 0) {
                dirtyFlags |= editButtonsHidden ? 0x200L : 0x100L;
            }
            if (editButtonsHidden) {
                editButtonsVisibility = View.GONE;
            }
        }
        // editButtonsVisibility starts at 0, which equals View.VISIBLE, so the four buttons show
        // unless the step above chose GONE.
        if ((dirtyFlags & 0xdL) != 0) {
            this.closeButton.setVisibility(editButtonsVisibility);
            this.eraseButton.setVisibility(editButtonsVisibility);
            this.widthButton.setVisibility(editButtonsVisibility);
            this.colorButton.setVisibility(editButtonsVisibility);
        }
        // Written only under mask 0x9, so a color-picker change alone leaves these views as they
        // were.
        if ((dirtyFlags & 0x9L) != 0) {
            this.saveButton.setVisibility(drawingHiddenVisibility);
            this.colorPicker.setVisibility(drawingShownVisibility);
            this.secondaryDivider.setVisibility(drawingHiddenVisibility);
            this.submitButton.setVisibility(drawingHiddenVisibility);
            this.toolDivider.setVisibility(drawingShownVisibility);
            this.imagePreview.setVisibility(drawingShownVisibility);
            this.widthLabel.setVisibility(drawingShownVisibility);
            this.drawingCanvas.setVisibility(drawingShownVisibility);
            this.widthPicker.setVisibility(drawingShownVisibility);
            this.undoIcon.setVisibility(drawingShownVisibility);
            this.sizeLabel.setVisibility(drawingShownVisibility);
            this.brushIcon.setVisibility(drawingShownVisibility);
            this.strokeLabel.setVisibility(drawingShownVisibility);
        }
        // redoIcon and videoPlayer always receive opposite visibilities from the width flag.
        if ((dirtyFlags & 0xaL) != 0) {
            this.redoIcon.setVisibility(imageVisibility);
            this.videoPlayer.setVisibility(videoVisibility);
        }
    }
}
