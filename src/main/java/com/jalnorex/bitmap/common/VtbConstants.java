/*
 * The home tiles' features; a tile passes its name on as the "type" extra.
 */
package com.jalnorex.bitmap.common;

public class VtbConstants {
    public enum TYPE {KOUTU, ZHENGJIANZHAO, DONGMAN, MEIHUA, KATONG, FENGGE, RENLIAN, SHANGSE, BIANHUO, XIUFU}
}
