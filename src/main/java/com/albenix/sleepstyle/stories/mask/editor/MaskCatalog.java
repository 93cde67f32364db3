/*
 * Supplies the choosable masks for one mask type, built once from string resources into three maps
 * keyed by mask code. filter picks the map for the requested type, keeps the codes a MaskChecker
 * reports as enabled in the order of MaskTypes.getCodes(), and ends the list with the type's
 * catch-all entry.
 */
package com.albenix.sleepstyle.stories.mask.editor;

import android.content.res.Resources;
import android.util.ArrayMap;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.config.MaskChecker;
import com.albenix.sleepstyle.data.sync.MaskTypes;
import com.google.common.base.Optional;

import java.util.Locale;
import java.util.Map;

/**
 * Each map also holds its type's catch-all item under the shared key "OTHER_MASKS", separate from
 * that item's own code such as "MASK_FULL_FACE_OTHER".
 */
public class MaskCatalog implements MaskCatalogSource {
    final Map<String, MaskTypeItem> fullFaceMasks;
    final Map<String, MaskTypeItem> nasalPillowMasks;
    final Map<String, MaskTypeItem> nasalMasks;

    public MaskCatalog(Resources resources) {
        // Each item takes the type label, a resource string, a mask code and an image path
        // resource string; the type label matches the strings filter switches on.
        final MaskTypeItem fullFaceFpVitera = new MaskTypeItem("Full face",
                resources.getString(R.string.mask_type_item_fp_vitera),
                "MASK_FP_VITERA",
                resources.getString(R.string.img_path_mask_type_vitera));
        final MaskTypeItem fullFaceFpSimplus = new MaskTypeItem("Full face",
                resources.getString(R.string.mask_type_item_fp_simplus),
                "MASK_FP_SIMPLUS",
                resources.getString(R.string.img_path_mask_type_simplus));

        fullFaceMasks = new ArrayMap<>();
        fullFaceMasks.put("MASK_FP_VITERA", fullFaceFpVitera);
        fullFaceMasks.put("MASK_FP_SIMPLUS", fullFaceFpSimplus);

        final MaskTypeItem fullFaceMaskOther = new MaskTypeItem("Full face",
                resources.getString(R.string.mask_type_item_full_face_other),
                "MASK_FULL_FACE_OTHER",
                resources.getString(R.string.img_path_mask_type_full_face_other));
        fullFaceMasks.put("OTHER_MASKS", fullFaceMaskOther);

        final MaskTypeItem nasalPillowFpBrevida = new MaskTypeItem("Nasal pillow",
                resources.getString(R.string.mask_type_item_brevida),
                "MASK_FP_BREVIDA",
                resources.getString(R.string.img_path_mask_type_brevida));
        final MaskTypeItem nasalPillowFpPilairo = new MaskTypeItem("Nasal pillow",
                resources.getString(R.string.mask_type_item_fp_pilairo),
                "MASK_FP_PILAIRO",
                resources.getString(R.string.img_path_mask_type_pilairo));
        this.nasalPillowMasks = new ArrayMap<>();
        nasalPillowMasks.put("MASK_FP_BREVIDA", nasalPillowFpBrevida);
        nasalPillowMasks.put("MASK_FP_PILAIRO", nasalPillowFpPilairo);

        final MaskTypeItem nasalPillowMaskOther = new MaskTypeItem("Nasal pillow",
                resources.getString(R.string.mask_type_item_nasal_pillow_other),
                "MASK_NASALPILLOW_OTHER",
                resources.getString(R.string.img_path_mask_type_nasal_pillow_other));
        nasalPillowMasks.put("OTHER_MASKS", nasalPillowMaskOther);

        final MaskTypeItem nasalFpEvora = new MaskTypeItem("Nasal",
                resources.getString(R.string.mask_type_item_fp_evora),
                "MASK_FP_EVORA",
                resources.getString(R.string.img_path_mask_type_evora));
        final MaskTypeItem nasalFpEson = new MaskTypeItem("Nasal",
                resources.getString(R.string.mask_type_item_fp_eson),
                "MASK_FP_ESON",
                resources.getString(R.string.img_path_mask_type_eson));
        final MaskTypeItem nasalFpEson2 = new MaskTypeItem("Nasal",
                resources.getString(R.string.mask_type_item_fp_eson2),
                "MASK_FP_ESON_2",
                resources.getString(R.string.img_path_mask_type_eson2));

        this.nasalMasks = new ArrayMap<>();
        nasalMasks.put("MASK_FP_EVORA", nasalFpEvora);
        nasalMasks.put("MASK_FP_ESON", nasalFpEson);
        nasalMasks.put("MASK_FP_ESON_2", nasalFpEson2);

        final MaskTypeItem nasalMaskOther = new MaskTypeItem("Nasal",
                resources.getString(R.string.mask_type_item_nasal_other),
                "MASK_NASAL_OTHER",
                resources.getString(R.string.img_path_mask_type_nasal_other));
        nasalMasks.put("OTHER_MASKS", nasalMaskOther);
    }

    /**
     * An unrecognised maskType leaves data null and yields a present but empty list, so this class
     * returns no absent Optional.
     */
    @Override
    public Optional<MaskTypeList> filter(String maskType, MaskChecker maskFilter) {
        Map<String, MaskTypeItem> data;

        // A null maskType throws NullPointerException from the switch.
        switch (maskType) {
            case "Nasal pillow":
                data = nasalPillowMasks;
                break;
            case "Nasal":
                data = nasalMasks;
                break;
            case "Full face":
                data = fullFaceMasks;
                break;
            default:
                data = null;
                break;
        }

        MaskTypeList list = new MaskTypeList();
        if (data != null) {
            // Enabled masks of this type first, then the type's catch-all entry.
            for (String maskName: MaskTypes.getCodes()) {
                // The checker sees the code lowercased with every "mask_" removed, for example
                // "MASK_FP_ESON_2" becomes "fp_eson_2".
                if (maskFilter.isMaskEnabled(maskName.toLowerCase(Locale.ROOT).replace("mask_", ""))) {
                    // Codes that belong to other types return null here and are skipped.
                    MaskTypeItem item = data.get(maskName);
                    if (item != null) {
                        list.addItem(item);
                    }
                }
            }
            // The catch-all item is added even when no mask of this type is enabled, so a known
            // type gives at least one entry.
            list.addItem(data.get("OTHER_MASKS"));
        }

        return Optional.of(list);
    }
}
