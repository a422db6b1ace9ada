package com.calderel.divyapay.Model.news;

/**
 * Reply type of getNews; nothing here reads its members.
 */
public class News {
}
