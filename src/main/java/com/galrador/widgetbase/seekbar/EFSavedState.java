/*
 * Carries a seek bar's progress, min and max values, step count, and start and end X positions
 * through view state save and restore. These are written to a Parcel after the base view state and
 * read back in the same order. The fields are plain public values and default to zero when built
 * from a superState.
 */
package com.galrador.widgetbase.seekbar;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class EFSavedState extends View.BaseSavedState {
    public float progress;
    public float minValue;
    public float maxValue;
    public int stepCount;
    public float startX;
    public float endX;

    public EFSavedState(Parcelable superState) {
        super(superState);
    }

    /**
     * The read order must match writeToParcel exactly: three floats, an int, then two floats.
     * Reordering either side shifts every later field.
     */
    public EFSavedState(Parcel in) {
        super(in);
        progress = in.readFloat();
        minValue = in.readFloat();
        maxValue = in.readFloat();
        stepCount = in.readInt();
        startX = in.readFloat();
        endX = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The base state is written first because the Parcel constructor's super(in) reads it
        // first.
        super.writeToParcel(out, flags);
        out.writeFloat(progress);
        out.writeFloat(minValue);
        out.writeFloat(maxValue);
        out.writeInt(stepCount);
        out.writeFloat(startX);
        out.writeFloat(endX);
    }

    /**
     * Parcelable requires this static CREATOR. The system uses it to rebuild the state from a
     * Parcel, and arrays of it, on restore.
     */
    public static final Creator<EFSavedState> CREATOR = new Creator<EFSavedState>() {
        @Override
        public EFSavedState createFromParcel(Parcel source) {
            return new EFSavedState(source);
        }

        @Override
        public EFSavedState[] newArray(int size) {
            return new EFSavedState[size];
        }
    };
}
