/*
 * Holds the help content for each supported mask: one fitting video item per mask key and a list
 * of cleaning or reassembly video items, all built once in the constructor from string resources.
 * loadMasks assembles the on-screen list from two instruction cards plus the entries of either a
 * single mask or every enabled mask in a group. Every per-mask item has code 1, the video card
 * type. The two instruction cards are built anew on each call with code 0.
 */
package com.albenix.sleepstyle.stories.mask.help;

import android.content.Context;
import android.util.ArrayMap;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.config.MaskChecker;
import com.albenix.sleepstyle.data.sync.MaskTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class HelpContentRepository implements MaskRepository {

	/**
	 * Keyed by the full mask type string, such as MASK_FP_EVORA; each value is that mask's fitting
	 * video item.
	 */
	public final Map<String, MaskItem> itemsByMask;
	/**
	 * Uses the same seven keys as itemsByMask. Each list keeps its display order, so for
	 * MASK_FP_SIMPLUS the cleaning video comes before the reassembly video.
	 */
	public final Map<String, List<MaskItem>> instructionsByMask;

	private final Context context;

	public HelpContentRepository(Context context) {
		this.context = context;

		itemsByMask = new ArrayMap<>();
		itemsByMask.put("MASK_FP_EVORA", createFitEvoraItem());
		itemsByMask.put("MASK_FP_VITERA", createFitViteraItem());
		itemsByMask.put("MASK_FP_SIMPLUS", createFitSimplusItem());
		itemsByMask.put("MASK_FP_ESON", createFitEsonItem());
		itemsByMask.put("MASK_FP_ESON_2", createFitEson2Item());
		itemsByMask.put("MASK_FP_PILAIRO", createFitPilairoItem());
		itemsByMask.put("MASK_FP_BREVIDA", createFitBrevidaItem());

		List<MaskItem> evora = new ArrayList<>();
		evora.add(createCleanEvoraItem());

		List<MaskItem> vitera = new ArrayList<>();
		vitera.add(createCleanViteraItem());

		List<MaskItem> simplus = new ArrayList<>();
		simplus.add(createCleanSimplusItem());
		simplus.add(createReassembleSimplusItem());

		List<MaskItem> eson = new ArrayList<>();
		eson.add(createCleanEsonItem());
		eson.add(createReassembleEsonItem());

		List<MaskItem> eson2 = new ArrayList<>();
		eson2.add(createCleanEson2Item());

		List<MaskItem> pilairo = new ArrayList<>();
		pilairo.add(createCleanPilairoItem());

		List<MaskItem> brevida = new ArrayList<>();
		brevida.add(createCleanBrevidaItem());

		instructionsByMask = new ArrayMap<>();
		instructionsByMask.put("MASK_FP_EVORA", evora);
		instructionsByMask.put("MASK_FP_VITERA", vitera);
		instructionsByMask.put("MASK_FP_SIMPLUS", simplus);
		instructionsByMask.put("MASK_FP_ESON", eson);
		instructionsByMask.put("MASK_FP_ESON_2", eson2);
		instructionsByMask.put("MASK_FP_PILAIRO", pilairo);
		instructionsByMask.put("MASK_FP_BREVIDA", brevida);
	}

	/**
	 * Each create helper builds a code 1 video item. Its category becomes the card title and its
	 * image URL is the page the web view loads. The strings are resolved once, when the repository
	 * is built, in the locale the context has at that time.
	 */
	private MaskItem createCleanBrevidaItem() {
		MaskItemBuilder builder = new MaskItemBuilder();
		builder.setCode(1);
		builder.setCategory(getString(R.string.help_mask_clean_brevida_title));
		builder.setImageUrl(getString(R.string.url_clean_brevida));
		return builder.build();
	}

	private MaskItem createCleanEson2Item() {
		MaskItemBuilder builder = new MaskItemBuilder();
		builder.setCode(1);
		builder.setCategory(getString(R.string.help_mask_clean_eson2_title));
		builder.setImageUrl(getString(R.string.url_clean_eson2));
		return builder.build();
	}

	private MaskItem createCleanEvoraItem() {
		MaskItemBuilder builder = new MaskItemBuilder();
		builder.setCode(1);
		builder.setCategory(getString(R.string.help_mask_clean_evora_title));
		builder.setImageUrl(getString(R.string.url_clean_reassemble_evora));
		return builder.build();
	}

	private MaskItem createCleanPilairoItem() {
		MaskItemBuilder builder = new MaskItemBuilder();
		builder.setCode(1);
		builder.setCategory(getString(R.string.help_mask_clean_pilairo_title));
		builder.setImageUrl(getString(R.string.url_clean_pilairo));
		return builder.build();
	}

	private MaskItem createCleanViteraItem() {
		MaskItemBuilder builder = new MaskItemBuilder();
		builder.setCode(1);
		builder.setCategory(getString(R.string.help_mask_clean_vitera_title));
		builder.setImageUrl(getString(R.string.url_clean_reassemble_vitera));
		return builder.build();
	}

	private MaskItem createCleanEsonItem() {
		MaskItemBuilder builder = new MaskItemBuilder();
		builder.setCode(1);
		builder.setCategory(getString(R.string.help_mask_clean_eson_title));
		builder.setImageUrl(getString(R.string.url_clean_eson));
		return builder.build();
	}

	private MaskItem createCleanSimplusItem() {
		MaskItemBuilder builder = new MaskItemBuilder();
		builder.setCode(1);
		builder.setCategory(getString(R.string.help_mask_clean_simplus_title));
		builder.setImageUrl(getString(R.string.url_clean_simplus));
		return builder.build();
	}

	private MaskItem createFitBrevidaItem() {
		MaskItemBuilder builder = new MaskItemBuilder();
		builder.setCode(1);
		builder.setCategory(getString(R.string.help_mask_fit_brevida_title));
		builder.setImageUrl(getString(R.string.url_fit_brevida));
		return builder.build();
	}

	private MaskItem createFitEsonItem() {
		MaskItemBuilder builder = new MaskItemBuilder();
		builder.setCode(1);
		builder.setCategory(getString(R.string.help_mask_fit_eson_title));
		builder.setImageUrl(getString(R.string.url_fit_eson));
		return builder.build();
	}

	private MaskItem createFitEson2Item() {
		MaskItemBuilder builder = new MaskItemBuilder();
		builder.setCode(1);
		builder.setCategory(getString(R.string.help_mask_fit_eson2_title));
		builder.setImageUrl(getString(R.string.url_fit_eson2));
		return builder.build();
	}

	private MaskItem createFitEvoraItem() {
		MaskItemBuilder builder = new MaskItemBuilder();
		builder.setCode(1);
		builder.setCategory(getString(R.string.help_mask_fit_evora_title));
		builder.setImageUrl(getString(R.string.url_fit_evora));
		return builder.build();
	}

	private MaskItem createFitPilairoItem() {
		MaskItemBuilder builder = new MaskItemBuilder();
		builder.setCode(1);
		builder.setCategory(getString(R.string.help_mask_fit_pilairo_title));
		builder.setImageUrl(getString(R.string.url_fit_pilairo));
		return builder.build();
	}

	private MaskItem createFitSimplusItem() {
		MaskItemBuilder builder = new MaskItemBuilder();
		builder.setCode(1);
		builder.setCategory(getString(R.string.help_mask_fit_simplus_title));
		builder.setImageUrl(getString(R.string.url_fit_simplus));
		return builder.build();
	}

	private MaskItem createFitViteraItem() {
		MaskItemBuilder builder = new MaskItemBuilder();
		builder.setCode(1);
		builder.setCategory(getString(R.string.help_mask_fit_vitera_title));
		builder.setImageUrl(getString(R.string.url_fit_vitera));
		return builder.build();
	}

	/**
	 * Resolves with the context captured at construction; an unknown id makes getString throw
	 * Resources.NotFoundException.
	 */
	private String getString(int resId) {
		return context.getString(resId);
	}

	private MaskItem createReassembleEsonItem() {
		MaskItemBuilder builder = new MaskItemBuilder();
		builder.setCode(1);
		builder.setCategory(getString(R.string.help_mask_reassembe_eson_title));
		builder.setImageUrl(getString(R.string.url_reassemble_eson));
		return builder.build();
	}

	private MaskItem createReassembleSimplusItem() {
		MaskItemBuilder builder = new MaskItemBuilder();
		builder.setCode(1);
		builder.setCategory(getString(R.string.help_mask_reassemble_simplus_title));
		builder.setImageUrl(getString(R.string.url_reassemble_simplus));
		return builder.build();
	}

	/**
	 * The result order is always: fit card, fitting videos, clean card, then cleaning and
	 * reassembly videos. For example, MASK_FP_SIMPLUS gives five items: fit card, Simplus fitting
	 * video, clean card, Simplus cleaning video and Simplus reassembly video.
	 */
	@Override
	public List<MaskItem> loadMasks(String mask, MaskChecker maskChecker) {
		List<MaskItem> result = new ArrayList<>();
		result.add(createFitCard());

		// UNKNOWN, and any type ending in _other in any letter case, stands for a group of masks,
		// which MaskTypes.getGroupFor expands into its keys.
		if (mask.equals("UNKNOWN") || mask.toLowerCase().endsWith("_other")) {
			List<MaskItem> items = new ArrayList<>();
			List<MaskItem> instructions = new ArrayList<>();

			for (String key : MaskTypes.getGroupFor(mask)) {
				// Converts each group key into the form isMaskEnabled takes: MASK_FP_EVORA becomes
				// mask_fp_evora and then fp_evora. replace removes every occurrence of mask_, not
				// only the leading one.
				if (maskChecker.isMaskEnabled(key.toLowerCase(Locale.ROOT).replace("mask_", ""))) {
					MaskItem item = itemsByMask.get(key);
					List<MaskItem> instruction = instructionsByMask.get(key);

					// Keys with no content here are skipped instead of failing. If no key in the
					// group is enabled or known, the result holds only the fit card and the clean
					// card.
					if (item != null) {
						items.add(item);
					}

					if (instruction != null) {
						instructions.addAll(instruction);
					}
				}
			}

			// All fitting videos of the group come before the clean card and all cleaning videos
			// come after it; they are not interleaved per mask.
			result.addAll(items);
			result.add((createCleanCard()));
			result.addAll(instructions);

		} else {
			// This branch expects the type to be one of the seven keys. requireNonNull throws
			// NullPointerException when no instruction list exists for the type.
			result.add(itemsByMask.get(mask));
			result.add(createCleanCard());
			List<MaskItem> instructions = instructionsByMask.get(mask);
			Objects.requireNonNull(instructions);
			result.addAll(instructions);
		}

		return result;
	}

	/**
	 * Built anew on each call with code 0, so it uses the instruction card layout: name fills the
	 * number text, category the title and size the body.
	 */
	public MaskItem createCleanCard() {
		MaskItemBuilder builder = new MaskItemBuilder();
		builder.setCode(0);
		builder.setName(getString(R.string._2));
		builder.setCategory(getString(R.string.help_mask_clean_title));
		builder.setSize(getString(R.string.help_mask_clean_description));
		return builder.build();
	}

	/**
	 * The fit card heads every result list; its fields map onto the instruction card the same way
	 * as the clean card's do.
	 */
	public MaskItem createFitCard() {
		MaskItemBuilder builder = new MaskItemBuilder();
		builder.setCode(0);
		builder.setName(getString(R.string._1));
		builder.setCategory(getString(R.string.help_mask_fit_title));
		builder.setSize(getString(R.string.help_mask_fit_description));
		return builder.build();
	}
}
