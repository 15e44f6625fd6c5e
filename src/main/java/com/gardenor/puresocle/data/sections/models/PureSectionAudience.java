/*
 * Title section for the hearings row, carrying an Audience object set after construction.
 */
package com.gardenor.puresocle.data.sections.models;

import com.gardenor.puresocle.R;
import com.gardenor.puresoclesdk.model.object.Audience;

public class PureSectionAudience extends PureSectionTitle {

    //******************
    // FIELDS
    //******************
    private Audience mAudience;

    //******************
    // GETTERS
    //******************
    public Audience getAudience() {
        return mAudience;
    }

    //******************
    // SETTERS
    //******************
    public void setAudience(Audience audience) {
        mAudience = audience;
    }

    public PureSectionAudience(int position, String title){
        super(position, title);
    }

    @Override
    public int getViewType() {
        // Hearings rows are built by the delegate as a FrameLayout with a ContainerViewHolder, not
        // as a title row.
        return R.id.sections_hearings;
    }
}
