/*
 * Describes one skill term for a staff member and can go through a Parcel via ParcelUtils, as well
 * as through Java serialization from BaseModel. skillTermId names the term, and peopleSkillId
 * marks whether the person has it.
 */
package com.torvavio.as.wisdomnf.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvavio.as.wisdomnf.util.ParcelUtils;

/**
 * One skill term of a staff member; peopleSkillId is non-zero when the person has it.
 */
public class StorSkillModel extends BaseModel implements Parcelable {
    private Integer skillTermId;
    private String skillName;
    /**
     * Boxed, so it can be null as well as 0, and a has-skill test must handle both cases before
     * comparing.
     */
    private Integer peopleSkillId;
    private Integer intTag;//技能分组

    public Integer getSkillTermId() {
        return skillTermId;
    }

    public void setSkillTermId(Integer skillTermId) {
        this.skillTermId = skillTermId;
    }

    public String getSkillName() {
        return skillName;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }

    public Integer getPeopleSkillId() {
        return peopleSkillId;
    }

    public void setPeopleSkillId(Integer peopleSkillId) {
        this.peopleSkillId = peopleSkillId;
    }

    public Integer getIntTag() {
        return intTag;
    }

    public void setIntTag(Integer intTag) {
        this.intTag = intTag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this);
    }

    public static final Creator<StorSkillModel> CREATOR = new Creator<StorSkillModel>() {
        @Override
        public StorSkillModel createFromParcel(Parcel in) {
            // Relies on the implicit no-argument constructor for the empty instance. Declaring a
            // constructor with parameters would remove that constructor and break this line.
            return ParcelUtils.createFromParcel(in, new StorSkillModel());
        }

        @Override
        public StorSkillModel[] newArray(int size) {
            return new StorSkillModel[size];
        }
    };
}
