// Stand-in for NeoForge (see README): not NeoForge's code.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.UnmodifiableConfig;

/** A config's layout; its values read the loaded config at their dotted paths. */
public final class ModConfigSpec {
    private UnmodifiableConfig config = Config.inMemory();

    private ModConfigSpec() {}

    public void acceptConfig(UnmodifiableConfig config) { this.config = config; }

    /** Lays out values under the pushed sections. */
    public static final class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();
        private final List<String> path = new ArrayList<>();

        public Builder push(String section) {
            path.add(section);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        /** Comments are written to the file by NeoForge; the stand-in only reads. */
        public Builder comment(String... comment) { return this; }

        public Builder translation(String key) { return this; }

        public BooleanValue define(String name, boolean defaultValue) {
            List<String> at = new ArrayList<>(path);
            at.add(name);
            return new BooleanValue(spec, at, defaultValue);
        }

        public ModConfigSpec build() { return spec; }
    }

    /** A true/false setting. */
    public static final class BooleanValue {
        private final ModConfigSpec spec;
        private final List<String> path;
        private final boolean defaultValue;

        private BooleanValue(ModConfigSpec spec, List<String> path, boolean defaultValue) {
            this.spec = spec;
            this.path = path;
            this.defaultValue = defaultValue;
        }

        public Boolean get() { return spec.config.getOrElse(path, defaultValue); }
    }
}
