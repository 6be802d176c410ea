;; Pages and redirects for the views: a page is a Ring response holding a plain HTML5 document.
(ns lorvanor.views.rendering.context-aware-view
  (:require [hiccup.page :as page]
            [ring.util.response :as response]))

(defn redirect [url]
  (response/redirect url))

(defn page [title & body]
  (-> (page/html5 [:head [:meta {:charset "utf-8"}] [:title title]]
                  [:body [:h1 title] body])
      response/response
      (response/content-type "text/html; charset=utf-8")))

(defn error-page [title messages]
  (assoc (page title [:ul (for [message messages] [:li message])]) :status 400))
