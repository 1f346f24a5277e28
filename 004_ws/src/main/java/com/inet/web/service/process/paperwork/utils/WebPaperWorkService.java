package com.inet.web.service.process.paperwork.utils;

/**
 * Helpers of the paperwork processing.
 */
public final class WebPaperWorkService {

    private WebPaperWorkService() {
    }

    /**
     * Creates the note of a processing step.
     *
     * @param sender the name of who sends the step
     * @param statusText what the step does
     * @return the note "sender: statusText"
     */
    public static String createNote(String sender, String statusText) {
        return sender + ": " + statusText;
    }
}
