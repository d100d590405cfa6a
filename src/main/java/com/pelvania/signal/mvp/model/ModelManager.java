/*
 * Process-wide holder of one SpeedTestModel, so every presenter and task that asks for it shares
 * the same results, running flag and listener slot.
 */
package com.pelvania.signal.mvp.model;

/**
 * Holds the app's models.
 */
public final class ModelManager {
    private static final ModelManager INSTANCE = new ModelManager();
    private final SpeedTestModel speedTestModel = new SpeedTestModel();

    public static ModelManager getInstance() {
        return INSTANCE;
    }

    public SpeedTestModel getSpeedTestModel() {
        return speedTestModel;
    }
}
