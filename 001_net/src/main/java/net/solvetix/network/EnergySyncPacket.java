/*
 * Server-to-client message carrying two ints, current and maximum energy. The receiving client
 * stores them in EnergyManager under its own player's method_5667() key.
 * ModNetworking.sendEnergySync builds and sends it, and register installs the S2C receiver that
 * decodes and applies it.
 */
package net.solvetix.network;

import dev.architectury.networking.NetworkManager;

import java.util.function.Supplier;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.solvetix.EnergyManager;

public class EnergySyncPacket {
    public static final class_2960 ID = new class_2960("solvetix", "energy_sync");

    private final int energy;
    private final int maxEnergy;

    public EnergySyncPacket(int energy, int maxEnergy) {
        this.energy = energy;
        this.maxEnergy = maxEnergy;
    }
    
    public EnergySyncPacket(class_2540 buf) {
        // Reads must follow the order encode writes, energy then maxEnergy; swapping the order on
        // one side only would swap the two values.
        this.energy = buf.readInt();
        this.maxEnergy = buf.readInt();
    }
    
    public void encode(class_2540 buf) {
        buf.writeInt(energy);
        buf.writeInt(maxEnergy);
    }

    public void apply(Supplier<NetworkManager.PacketContext> context) {
        NetworkManager.PacketContext packetContext = context.get();
        // queue defers both stores to the game's main thread instead of running them on the
        // network thread.
        packetContext.queue(() -> {
            EnergyManager.setEnergy(packetContext.getPlayer().method_5667(), energy);
            EnergyManager.setMaxEnergy(packetContext.getPlayer().method_5667(), maxEnergy);
        });
    }
    
    public static void register() {
        NetworkManager.registerReceiver(NetworkManager.Side.S2C, ID, (buf, context) -> {
            new EnergySyncPacket(buf).apply(() -> context);
        });
    }
}
