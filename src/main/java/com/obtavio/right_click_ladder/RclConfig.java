package com.obtavio.right_click_ladder;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Server-side configuration for placement/collapse behavior and debugging.
 * Defined via NeoForge's {@link ModConfigSpec}.
 */
public final class RclConfig {

    /** Immutable spec used to create/read the server TOML config. */
    public static final ModConfigSpec SERVER_SPEC;
    /** Convenience holder for accessing config values. */
    public static final Server SERVER;

    static {
        // SERVER must be constructed before build(), because the spec only contains values defined
        // on the builder before that call.
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        SERVER = new Server(builder);
        SERVER_SPEC = builder.build();
    }

    /**
     * Values are read with get() at event time, so the server config must be loaded before any
     * listener runs.
     */
    public static final class Server {
        // placement
        /** Allow “floaty” placement into air/water without requiring back support. */
        public final ModConfigSpec.BooleanValue floatyPlacement;

        // collapse
        /** When breaking, collapse only the contiguous unsupported span (preferred). */
        public final ModConfigSpec.BooleanValue collapseFloatySpans;
        /** If true (and above false), collapse entire column ONLY when zero anchors remain. */
        public final ModConfigSpec.BooleanValue collapseOnlyIfNoAnchorAnywhere;

        // integration
        /** Respect other mods’ cancellation (claims/anti-cheat). */
        public final ModConfigSpec.BooleanValue respectClaims;

        // debug
        /** Emit informative console logs during field debugging. */
        public final ModConfigSpec.BooleanValue debugLog;

        private Server(ModConfigSpec.Builder b) {
            // Each push/pop pair forms a TOML section. A missing pop nests the later keys under
            // the wrong section.
            b.push("placement");
            floatyPlacement = b.comment(
                            "If true, allow placing ladders into air/water anywhere (classic 'floaty' behavior).",
                            "If false, ladders must be supported by a backing block (vanilla behavior).")
                    .translation("right_click_ladder.config.floaty_placement")
                    .define("floaty_placement", true);
            b.pop();

            b.push("collapse");
            collapseFloatySpans = b.comment(
                            "If true, breaking a rung collapses ONLY the contiguous unsupported span until a supported rung is reached.")
                    .translation("right_click_ladder.config.collapse_floaty_spans")
                    .define("collapse_floaty_spans", true);
            // Read only when collapse_floaty_spans is false. With both false, breaking a rung
            // removes nothing else.
            collapseOnlyIfNoAnchorAnywhere = b.comment(
                            "If true (and collapse_floaty_spans = false), break collapses the ENTIRE contiguous column ONLY when there are zero anchors anywhere in that column.")
                    .translation("right_click_ladder.config.collapse_only_if_no_anchor_anywhere")
                    .define("collapse_only_if_no_anchor_anywhere", false);
            b.pop();

            b.push("integration");
            respectClaims = b.comment("If true, do nothing when another mod has already canceled the interaction (claims/anti-cheat).")
                    .translation("right_click_ladder.config.respect_claims")
                    .define("respect_claims", true);
            b.pop();

            b.push("debug");
            // Output goes to System.out, not to a logger.
            debugLog = b.comment("Lightweight console logs for field debugging.")
                    .translation("right_click_ladder.config.debug_log")
                    .define("debug_log", false);
            b.pop();
        }
    }

    private RclConfig() {}
}
