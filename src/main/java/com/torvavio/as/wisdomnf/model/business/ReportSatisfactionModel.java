/*
 * Holds satisfaction figures as strings: a type name, a total count, three further counts and two
 * rates. For a single answer it also holds a member's name and free-text content. Accessors store
 * and return values unchanged, so parsing and consistency checks are left to callers.
 */
package com.torvavio.as.wisdomnf.model.business;

import com.torvavio.as.wisdomnf.model.BaseModel;

/**
 * Satisfaction survey result of a store or area report, or one unsatisfied member's answer;
 * counts arrive as strings.
 */
public class ReportSatisfactionModel extends BaseModel {
    private String typeName;
    private String count;
    /**
     * Nothing here checks count1 to count3 against count. With count "10", the three parts need
     * not add to 10, and summing them needs Integer.parseInt on each first, which throws
     * NumberFormatException on null or non-numeric text.
     */
    private String count1;
    private String count2;
    private String count3;
    /**
     * Not computed from the counts here. Any percent sign or decimal format is whatever the setter
     * was given.
     */
    private String rate1;
    private String rate2;
    /**
     * memberName and content are separate from the count fields and hold a single answer's data.
     */
    private String memberName;
    private String content;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCount1() {
        return count1;
    }

    public void setCount1(String count1) {
        this.count1 = count1;
    }

    public String getCount2() {
        return count2;
    }

    public void setCount2(String count2) {
        this.count2 = count2;
    }

    public String getCount3() {
        return count3;
    }

    public void setCount3(String count3) {
        this.count3 = count3;
    }

    public String getRate1() {
        return rate1;
    }

    public void setRate1(String rate1) {
        this.rate1 = rate1;
    }

    public String getRate2() {
        return rate2;
    }

    public void setRate2(String rate2) {
        this.rate2 = rate2;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
