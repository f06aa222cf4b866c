/*
 * Carries one id plus fourteen untyped text slots, value1 to value14, so a single row shape can
 * hold differently shaped records. Data reaches the slots either positionally through the
 * fifteen-argument constructor and the setValueN methods, or through the named setters further
 * down, each of which writes one fixed slot. There are no named getters, so code that reads such a
 * record back has to know the slot numbers and use getValueN.
 */
package com.renbevel.library.core.db.dbbean;

public class ExtraFieldsBean {
    /**
     * The bean's own key; only setId(Long) and the constructor change it.
     */
    private Long id;
    /**
     * The slots carry no meaning of their own; what each holds depends on which setters filled it,
     * and unset slots stay null.
     */
    private String value1;
    private String value2;
    private String value3;
    private String value4;
    private String value5;
    private String value6;
    private String value7;
    private String value8;
    private String value9;
    private String value10;
    private String value11;
    private String value12;
    private String value13;
    private String value14;

    public ExtraFieldsBean() {}
    /**
     * Arguments map one to one in order: paramLong to id, param1 to value1, and so on up to
     * param14 to value14.
     */
    public ExtraFieldsBean(Long paramLong, String param1, String param2, String param3, String param4, String param5, String param6, String param7, String param8, String param9, String param10, String param11, String param12, String param13, String param14) {
        this.id = paramLong;
        this.value1 = param1;
        this.value2 = param2;
        this.value3 = param3;
        this.value4 = param4;
        this.value5 = param5;
        this.value6 = param6;
        this.value7 = param7;
        this.value8 = param8;
        this.value9 = param9;
        this.value10 = param10;
        this.value11 = param11;
        this.value12 = param12;
        this.value13 = param13;
        this.value14 = param14;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long paramLong) {
        this.id = paramLong;
    }

    public void setValue1(String paramString) {
        this.value1 = paramString;
    }

    public String getValue1() {
        return this.value1;
    }

    public void setValue2(String paramString) {
        this.value2 = paramString;
    }

    public String getValue2() {
        return this.value2;
    }

    public void setValue3(String paramString) {
        this.value3 = paramString;
    }

    public String getValue3() {
        return this.value3;
    }

    public void setValue4(String paramString) {
        this.value4 = paramString;
    }

    public String getValue4() {
        return this.value4;
    }

    public void setValue5(String paramString) {
        this.value5 = paramString;
    }

    public String getValue5() {
        return this.value5;
    }

    public void setValue6(String paramString) {
        this.value6 = paramString;
    }

    public String getValue6() {
        return this.value6;
    }

    public void setValue7(String paramString) {
        this.value7 = paramString;
    }

    public String getValue7() {
        return this.value7;
    }

    public void setValue8(String paramString) {
        this.value8 = paramString;
    }

    public String getValue8() {
        return this.value8;
    }

    public void setValue9(String paramString) {
        this.value9 = paramString;
    }

    public String getValue9() {
        return this.value9;
    }

    public void setValue10(String paramString) {
        this.value10 = paramString;
    }

    public String getValue10() {
        return this.value10;
    }

    public void setValue11(String paramString) {
        this.value11 = paramString;
    }

    public String getValue11() {
        return this.value11;
    }

    public void setValue12(String paramString) {
        this.value12 = paramString;
    }

    public String getValue12() {
        return this.value12;
    }

    public void setValue13(String paramString) {
        this.value13 = paramString;
    }

    public String getValue13() {
        return this.value13;
    }

    public void setValue14(String paramString) {
        this.value14 = paramString;
    }

    public String getValue14() {
        return this.value14;
    }

    /*
     * Named setters used by NewsParser: the news fields go, in this order, into value1..value14
     * (id, channelName, title, channelId, source, isTop, topPictureName, topPictureAddress,
     * thumbnailName, thumbnailAddress, contentAbstract, publishTime, content, isAds).
     */
    public void setId(String paramString) {
        // Despite its name this overload writes value1 and leaves id untouched; a call such as
        // setId(null) does not compile, because it matches both setId(Long) and setId(String).
        this.value1 = paramString;
    }

    public void setChannelName(String paramString) {
        this.value2 = paramString;
    }

    public void setTitle(String paramString) {
        // Writes value3, so getValue3 is how the title is read back.
        this.value3 = paramString;
    }

    public void setChannelId(String paramString) {
        this.value4 = paramString;
    }

    public void setSource(String paramString) {
        this.value5 = paramString;
    }

    /**
     * The flag is stored as the given string and is not parsed into a boolean.
     */
    public void setIsTop(String paramString) {
        this.value6 = paramString;
    }

    public void setTopPictureName(String paramString) {
        this.value7 = paramString;
    }

    public void setTopPictureAddress(String paramString) {
        this.value8 = paramString;
    }

    public void setThumbnailName(String paramString) {
        this.value9 = paramString;
    }

    public void setThumbnailAddress(String paramString) {
        this.value10 = paramString;
    }

    public void setContentAbstract(String paramString) {
        this.value11 = paramString;
    }

    public void setPublishTime(String paramString) {
        // Kept as raw text; no date parsing happens here.
        this.value12 = paramString;
    }

    public void setContent(String paramString) {
        // The full body goes into value13, apart from the abstract in value11.
        this.value13 = paramString;
    }

    public void setIsAds(String paramString) {
        // Like isTop, stored verbatim as text.
        this.value14 = paramString;
    }
}
