;; Small helpers shared by the project views.
(ns lorvanor.views.project-helpers
  (:require [clojure.string :as str]))

(defn trim-filter-patterns [patterns]
  (->> (str/split (or patterns "") #";")
       (map str/trim)
       (remove str/blank?)
       (str/join ";")))

(defn paths-from [text]
  (->> (str/split-lines (or text ""))
       (map str/trim)
       (remove str/blank?)))
