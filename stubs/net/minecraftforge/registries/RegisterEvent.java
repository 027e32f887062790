// Stand-in for Forge's RegisterEvent: posted on a mod bus for the deferred registers given that bus to create their entries.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
}
