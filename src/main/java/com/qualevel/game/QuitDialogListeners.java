package com.qualevel.game;

import gardanex.hariolationssoda.hariolationssoda.readinghillside.cardsteatitepsalmodising.ExitOnClickListener;

/** The quit dialog's buttons: confirm ends the game, cancel closes the dialog. */
public final class QuitDialogListeners {
    public static final ExitOnClickListener CONFIRM = new ExitOnClickListener(true);
    public static final ExitOnClickListener CANCEL = new ExitOnClickListener(false);
}
