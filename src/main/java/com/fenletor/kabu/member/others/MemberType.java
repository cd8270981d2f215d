/*
 * Lists the membership tiers with the lowercase strings the stored member data uses for them,
 * which MemberCheck compares against.
 */
package com.fenletor.kabu.member.others;

public enum  MemberType {

    GOLD2015("gold2015"),
    SILVER2015("silver2015"),

    GOLD("gold"),
    SILVER("silver"),
    BOSS("boss"),
    CONSUMVO("consumvo"),

    STAFF("staff"),
    STAFFD("staffd"),
    ;

    private String memberType;

    MemberType(String memberType){

        this.memberType = memberType;

    }

    public String getMemberType(){

        return memberType;

    }

}
