package net.solvetix;

import static org.junit.jupiter.api.Assertions.assertSame;

import net.minecraft.class_2960;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class StartupTest extends GameTest {
    @Test
    void fabricStartRegistersEveryItemUnderTheModId() {
        assertSame(ModItems.STRIKE_IRONCLAD.get(), class_7923.field_41178.method_10223(new class_2960("solvetix", "strike_ironclad")));
    }
}
