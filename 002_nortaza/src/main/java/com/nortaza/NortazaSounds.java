/*
 * Creates two sound events under the nortaza namespace and registers them under the same ids in
 * field_41172. register() must run before any lookup by id, such as the client's JUSTICE_SOUND
 * handler, can find them.
 */
package com.nortaza;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class NortazaSounds {
    
    public static final class_3414 JUSTICE_CAST = class_3414.method_47908(
            new class_2960("nortaza", "justice_cast")
    );
    
    public static final class_3414 JUSTICE_IMPACT = class_3414.method_47908(
            new class_2960("nortaza", "justice_impact")
    );

    public static void register() {
        class_2378.method_10230(class_7923.field_41172, 
            new class_2960("nortaza", "justice_cast"), 
            JUSTICE_CAST);
        class_2378.method_10230(class_7923.field_41172, 
            new class_2960("nortaza", "justice_impact"), 
            JUSTICE_IMPACT);
    }
}
