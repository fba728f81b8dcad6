// Stand-in for PlayerAnimator's AnimationStack: a player's layers, ordered by priority.
package dev.kosmx.playerAnim.api.layered;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Only keeps order and activity; PlayerAnimator's stack also ticks its layers and poses the model.
 */
public class AnimationStack implements IAnimation {
    private final List<Map.Entry<Integer, IAnimation>> layers = new ArrayList<>();

    public void addAnimLayer(int priority, IAnimation layer) {
        layers.add(Map.entry(priority, layer));
        layers.sort(Comparator.comparingInt(Map.Entry::getKey));
    }

    public boolean removeLayer(IAnimation layer) {
        return layers.removeIf(entry -> entry.getValue() == layer);
    }

    /** The layers from lowest to highest priority. */
    public List<IAnimation> getLayers() {
        return layers.stream().map(Map.Entry::getValue).toList();
    }

    @Override
    public boolean isActive() {
        return layers.stream().anyMatch(entry -> entry.getValue().isActive());
    }
}
