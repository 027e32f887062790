// Stand-in for Forge's FMLJavaModLoadingContext, and for the loader that constructs a mod with a fresh mod bus.
package net.minecraftforge.fml.javafmlmod;

import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import net.minecraft.network.chat.Component;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegisterEvent;

public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;
    private final IEventBus modEventBus = new EventBus();

    public static FMLJavaModLoadingContext get() {
        return current;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }

    public static IEventBus load(Class<?> modClass) throws Exception {
        current = new FMLJavaModLoadingContext();
        String modId = modClass.getAnnotation(Mod.class).value();
        InputStream language = modClass.getResourceAsStream("/assets/" + modId + "/lang/en_us.json");
        if (language != null) {
            try (Reader reader = new InputStreamReader(language, StandardCharsets.UTF_8)) {
                JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                        .forEach(entry -> Component.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
            }
        }
        modClass.getConstructor().newInstance();
        // Forge posts a RegisterEvent per registry; this one event runs every deferred register on
        // the mod bus at once.
        current.modEventBus.post(new RegisterEvent());
        return current.modEventBus;
    }
}
