// Stand-in for NeoForge's loader (see README): not NeoForge's code.
package net.neoforged.fml;

import java.nio.file.Path;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

/** A loaded mod, with the folder its config files are read from (a world's {@code serverconfig/}). */
public class ModContainer {
    private final String modId;
    private final Path configDir;
    private final Map<ModConfig.Type, ModConfigSpec> configs = new EnumMap<>(ModConfig.Type.class);

    public ModContainer(String modId, Path configDir) {
        this.modId = modId;
        this.configDir = configDir;
    }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        configs.put(type, spec);
        loadConfigs();
    }

    /** Reads each registered config from {@code <modid>-<type>.toml}, as NeoForge does when a world loads; a missing file or key keeps the default. */
    public void loadConfigs() {
        configs.forEach((type, spec) -> spec.acceptConfig(new TomlParser().parse(
                configDir.resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"), FileNotFoundAction.READ_NOTHING)));
    }
}
