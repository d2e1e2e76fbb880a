/*
 * An immutable pair of model and score; the constructor without arguments gives Unknown with score
 * 0.
 */
package detection;

import app.flow.PrinterModel;

/**
 * The result of identifying a printer: the model found and how well it matched (6 for an exact
 * pattern, 2 for a fallback pattern, 0 when nothing matched and the model is Unknown).
 */
public final class Match {
    public final PrinterModel model;
    public final int score;

    public Match() {
        this(PrinterModel.Unknown, 0);
    }

    public Match(PrinterModel model, int score) {
        this.model = model;
        this.score = score;
    }

    /** A copy of match with the given model and score. */
    public static Match withModel(Match match, PrinterModel model, int score) {
        // match's own fields are never read, so the result depends only on model and score, and
        // match may even be null.
        return new Match(model, score);
    }

    @Override
    public String toString() {
        return "model : " + model + ", score : " + score;
    }
}
