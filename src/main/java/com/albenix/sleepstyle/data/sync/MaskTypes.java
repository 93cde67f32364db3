/*
 * Keeps a fixed catalogue of mask codes with their display labels and family groups. codes and
 * labelIds are parallel arrays read by getLabel, while fullFaceCodes, nasalCodes and pillowCodes
 * hold the subsets that getGroupFor chooses between. All of it is static, and no method here
 * writes to the arrays.
 */
package com.albenix.sleepstyle.data.sync;

import android.content.res.Resources;

import com.albenix.sleepstyle.R;
import com.google.common.base.Optional;

import java.util.Arrays;

public class MaskTypes {

    /**
     * Position i here must match position i in labelIds. Both hold seventeen entries, so a code
     * that is added or moved needs its label at the same index.
     */
    private static final String[] codes = {
            "MASK_FP_EVORA",
            "MASK_FP_VITERA",
            "MASK_FP_SIMPLUS",
            "MASK_FP_ESON",
            "MASK_FP_ESON_2",
            "MASK_FP_PILAIRO",
            "MASK_FP_OPUS_360",
            "MASK_FP_FLEXI_FIT_431_432",
            "MASK_FP_FORMA",
            "MASK_FP_ZEST",
            "MASK_FP_LADY_ZEST",
            "MASK_ZEST",
            "MASK_ORACLE_ORAL_MASK",

            "MASK_FP_BREVIDA",
            "MASK_FULL_FACE_OTHER",
            "MASK_NASAL_OTHER",
            "MASK_NASALPILLOW_OTHER"


    };

    private static final int[] labelIds = {
            R.string.mask_type_item_fp_evora,
            R.string.mask_type_item_fp_vitera,
            R.string.mask_type_item_fp_simplus,
            R.string.mask_type_item_fp_eson,
            R.string.mask_type_item_fp_eson2,
            R.string.mask_type_item_fp_pilairo,
            R.string.mask_type_item_opus_360,
            R.string.mask_type_item_flexi_fit_431_432,
            R.string.mask_type_item_forma,
            R.string.mask_type_item_fp_zest,
            R.string.mask_type_item_fp_lady_zest,
            R.string.mask_type_item_zest,
            R.string.mask_type_item_oracle_oral_mask,

            R.string.mask_type_item_brevida,
            R.string.mask_type_item_full_face_other,
            R.string.mask_type_item_nasal_other,
            R.string.mask_type_item_nasal_pillow_other,

    };


    /**
     * Group lists are subsets of codes; some codes, such as MASK_FP_FORMA or MASK_ZEST, belong to
     * no group.
     */
    private static final String[] fullFaceCodes = {
            "MASK_FP_VITERA",
            "MASK_FP_SIMPLUS",
            "MASK_FULL_FACE_OTHER"

    };

    private static final String[] nasalCodes = {
            "MASK_FP_EVORA",
            "MASK_FP_ESON",
            "MASK_FP_ESON_2",
            "MASK_NASAL_OTHER"

    };

    private static final String[] pillowCodes = {
            "MASK_FP_PILAIRO",
            "MASK_FP_BREVIDA",
            "MASK_NASALPILLOW_OTHER"

    };

    /**
     * Callers get the shared static array, not a copy, so writing into it changes what getLabel
     * and getGroupFor see.
     */
    public static String[] getCodes() {
        return codes;
    }


    /**
     * code must not be null. The loop does not stop early, so if a code appeared twice the last
     * index would win. Unknown codes leave the result as Optional.absent().
     */
    public static Optional<String> getLabel(Resources resources, String code) {
        Optional<String> result = Optional.absent();

        int entryIndex = -1;

        for (int index = 0; index < codes.length; ++ index) {


            if (code.equals(codes[index])) {

                entryIndex = index;

            }
        }

        if (entryIndex != -1) {
            // Example: "MASK_FP_ESON_2" sits at index 4 of codes, so labelIds[4],
            // R.string.mask_type_item_fp_eson2, is read.
            String label = resources.getString(labelIds[entryIndex]);

            result = Optional.of(label);
        }

        return result;
    }


    //If no match is found, return all codes

    public static String[] getGroupFor(String maskCode){
// Starts from the whole catalogue and narrows only when a group contains maskCode. Groups are
// tested full face, then nasal, then pillow, and the first hit wins.
String[] result = codes;

        if (Arrays.asList(fullFaceCodes).contains(maskCode)){
            result = fullFaceCodes;
        }
        else if (Arrays.asList(nasalCodes).contains(maskCode)){
            // "MASK_FP_EVORA" fails the full-face test and gets this four-entry list; null or
            // MASK_FP_FORMA falls through to all seventeen codes.
            result = nasalCodes;
        }
        else if (Arrays.asList(pillowCodes).contains(maskCode)){
            result = pillowCodes;
        }

        return result;
    }
}
