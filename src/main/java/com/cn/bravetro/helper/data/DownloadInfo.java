package com.cn.bravetro.helper.data;

/**
 * Holder for one answer row of a mock test; fields default to null or 0.
 */
public final class DownloadInfo {
    public int questionId, score;
    public String userAnswer, testId, userAnswerReadable;
}
