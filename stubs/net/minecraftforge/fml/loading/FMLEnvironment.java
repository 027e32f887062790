// Stand-in for Forge's FMLEnvironment: this host runs as a client, with its server in the same process.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static final Dist dist = Dist.CLIENT;
}
